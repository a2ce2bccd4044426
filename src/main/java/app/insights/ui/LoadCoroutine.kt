/*
 * Collects listState.g.a into a StateCollector that writes to stateHolder, and suspends until the
 * flow completes or the calling scope is cancelled.
 */
package app.insights.ui

import C.G_2
import Vb.H_2
import X.t1_2
import flows.StateCollector

class LoadCoroutine(
    val listState: G_2,
    val stateHolder: t1_2
) : suspend (H_2) -> Unit {
    override suspend fun invoke(scope: H_2) {
        val flow: Yb.u0_2 = listState.g.a
        flow.collect(StateCollector(stateHolder, 3))
    }
}
