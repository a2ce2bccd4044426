/*
 * Creates Compose states holding a nullable Boolean with structural equality. Kind 0 starts at
 * false and any other kind starts at null.
 */
package calendar2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class DefaultStateProvider(private val kind: Int) : Function0<MutableState<Boolean?>> {
    companion object {
        val falseProvider = DefaultStateProvider(0)
        val nullProvider = DefaultStateProvider(1)
    }

    override fun invoke(): MutableState<Boolean?> {
        // Each call returns a new state, so callers of the shared providers never share one state.
        val initial: Boolean? = if (kind == 0) false else null
        return mutableStateOf(initial, structuralEqualityPolicy())
    }
}
