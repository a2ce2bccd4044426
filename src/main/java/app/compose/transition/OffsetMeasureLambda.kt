/*
 * Measures the single child with the incoming constraints and places it using a width and height
 * packed into one Long. During lookahead that size is reported as zero unless the selector accepts
 * the holder's current state.
 */
package app.compose.transition

import app.calendar.draw.RouteFactory
import app.content3.TransitionHolder
import app.function.ThreeArgFunction
import app.di2.SharedHelpers
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import unit.ConstraintsKt

class OffsetMeasureLambda(
    val selector: Function1<Any?, Any?>,
    val stateHolder: TransitionHolder
) : Lambda<Any?>(3), ThreeArgFunction<Any?, Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {

        val measurable = p1 as MeasureScope
        val layoutDir = p2 as Measurable
        val offset = p3 as ConstraintsKt

        val childPlaceable = layoutDir.measure(offset.value)

        // While looking ahead, the reported size is zero unless the selector accepts the current state
        val offset2 = if (measurable.isLookahead()) {
            val transitionState = stateHolder.currentState.value

            // The selector's result is cast to Boolean, so the selector must return a Boolean for
            // every state it is given.
            if (!(selector.invoke(transitionState) as Boolean)) {
                0L
            } else {
                RouteFactory.pack(childPlaceable.width, childPlaceable.height)
            }
        } else {
            RouteFactory.pack(childPlaceable.width, childPlaceable.height)
        }

        // The high 32 bits of the packed Long are passed as the first size argument and the low 32
        // bits as the second, so 0L unpacks to 0 and 0.
        return SharedHelpers.place(
            childPlaceable, 1, measurable, (offset2 shr Int.SIZE_BITS).toInt(), (offset2 and ((1L shl Int.SIZE_BITS) - 1)).toInt()
        )
    }
}
