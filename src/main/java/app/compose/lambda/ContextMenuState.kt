/*
 * Holds a menu status in observable state. Because of neverEqualPolicy, every write counts as a
 * change, even writing the same Status again. Equality and hash use only the current status, so
 * two separate instances holding the same status compare equal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.lambda

import androidx.compose.foundation.contextmenu.ContextMenuState.Status
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

internal class ContextMenuState {

    val status =
        mutableStateOf<Status>(
            Status.Closed,
            neverEqualPolicy(),
        )


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is ContextMenuState && other.status.value == status.value
    }

    override fun hashCode(): Int = status.value.hashCode()

    override fun toString(): String = "ContextMenuState(status=${status.value})"
}
