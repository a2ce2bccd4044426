/*
 * Turns a StateLambda over the holder into a flow through CursorUtil, then collects that flow with
 * a FlowTransformer bound to the launch scope, the holder and the source state.
 */
package app.compose.transition

import app.calendar.draw.CursorUtil
import app.content3.TransitionHolder
import runtime.LaunchScope
import runtime.State

class CollectSuspendLambda(
    val store: TransitionHolder,
    val source: State<*>
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {

        val toScreen = CursorUtil.toFlow(StateLambda(store, 0))
        val dropTrigger = FlowTransformer(scope, store, source, 0)

        toScreen.collect(dropTrigger)
    }
}
