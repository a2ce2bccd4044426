/*
 * Forwards each collected value to one method of target, picked by kind. Kind 1 cancels a
 * SelectionScroller tooltip, kinds 0, 2 and 3 show one, and any other kind passes an
 * AsyncImagePainter.State to updateState. getFunctionDelegate describes that same method and
 * receiver, and equals and hashCode rely on it, so two adapters count as equal when they forward
 * to the same method of the same target.
 */
package app.calendar6

import app.cycle.model.TooltipType
import app.tip.SelectionScroller
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

class EventFlowAdapter(private val kind: Int, private val target: Any) : FlowCollector<Any?>, FunctionAdapter {
    suspend fun emitTooltipEvent(type: TooltipType): Any {
        when (kind) {
            2, 0 -> (target as SelectionScroller).showTooltip(type)
            1 -> (target as SelectionScroller).cancelTooltip(type)
            else -> (target as SelectionScroller).showTooltip(type)
        }
        return Unit
    }

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0, 2, 3 -> AdaptedFunctionReference(
            2, target as SelectionScroller, SelectionScroller::class.java, "showTooltip",
            "showTooltip(Lapp/cycle/model/TooltipType;)V", 4
        )
        1 -> AdaptedFunctionReference(
            2, target as SelectionScroller, SelectionScroller::class.java, "cancelTooltip",
            "cancelTooltip(Lapp/cycle/model/TooltipType;)V", 4
        )
        else -> AdaptedFunctionReference(
            2, target as AsyncImagePainter, AsyncImagePainter::class.java, "updateState",
            "updateState(Lcoil/compose/AsyncImagePainter\$State;)V", 4
        )
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            2, 3, 1, 0 -> emitTooltipEvent(value as TooltipType)
            else -> (target as AsyncImagePainter).updateState(value as AsyncImagePainter.State)
        }
    }

    /**
     * For example, kinds 0 and 3 on one scroller both map to showTooltip and compare equal, while
     * kind 1 on that scroller does not.
     */
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
