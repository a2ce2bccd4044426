package app.compose.transition

import androidx.compose.runtime.Composer
import app.pregnancy2.DueDateSelection
import app.pregnancy2.GestationalAgeSelection
import app.pregnancy2.NoSelection

/** Builds and remembers the pregnancy settings' click callbacks. */
object ComposeLambda2 {
    /**
     * Stores in [composer]'s current slot, and returns, the callback of [kind]: 6 finishes the
     * pregnancy, 7 closes the gestational age sheet with nothing chosen, 8 and 9 close the due date
     * dialog with nothing chosen.
     */
    fun rememberCallback(kind: Int, callback: Function1<*, *>, composer: Composer): () -> Unit {
        @Suppress("UNCHECKED_CAST")
        val onAction = callback as (Any?) -> Any?
        val result: () -> Unit = when (kind) {
            6 -> { { onAction(NoSelection.INSTANCE) } }
            7 -> { { onAction(GestationalAgeSelection(null, null)) } }
            else -> { { onAction(DueDateSelection(null)) } }
        }
        composer.updateRememberedValue(result)
        return result
    }
}
