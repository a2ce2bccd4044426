/*
 * Sends the manager's current npsState through its feedback sender, then optionally resets that
 * state and clears the shown action.
 */
package app.nps

import kotlinx.coroutines.CoroutineScope

class ResetNpsStateLambda(val manager: NpsManager, val resetAfter: Boolean) {
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.stateFlow.sendFeedback(manager.npsState)
        if (resetAfter) {
            manager.npsState = manager.currentStateWithIndex()
            manager.actionState.value = null
        }
    }
}
