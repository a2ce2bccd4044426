package app.navigation3

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The destinations' compose-destinations [TypedDestinationSpec]: each reads its arguments from a
 * bundle, and a view model's [SavedStateHandle] holds the same keys.
 */
interface TypedDestination<T> : TypedDestinationSpec<T> {
    override fun argsFrom(savedStateHandle: SavedStateHandle): T =
        argsFrom(bundleOf(*savedStateHandle.keys().map { it to savedStateHandle.get<Any?>(it) }.toTypedArray()))

    /** A destination without arguments: its route is its direction. */
    interface NoArgs : TypedDestination<Unit>, DirectionDestinationSpec {
        override fun argsFrom(bundle: Bundle?) = Unit
        override fun argsFrom(savedStateHandle: SavedStateHandle) = Unit
    }
}
