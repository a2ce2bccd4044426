/*
 * Reads the current aiConsentGranted from the state flow. Only an explicit false calls e() on the
 * list state, and both true and null call c().
 */
package chat3

import kotlinx.coroutines.CoroutineScope

class ScrollToLatestJob(
    private val listState: P.L1_2,
    private val stateFlow: X.t1_2<ViewState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val aiConsentGranted = stateFlow.value.aiConsentGranted
        if (aiConsentGranted == false) {
            listState.e()
        } else {
            listState.c()
        }
    }
}
