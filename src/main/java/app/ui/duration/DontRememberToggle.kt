/*
 * Packs three unrelated no-argument callbacks into one class that stores its inputs as untyped
 * fields and casts them back on invoke. Variants 0 and 1 pass a duration callback and two boolean
 * states to shared helpers and return Unit. Variant 2 forwards a responder node, layout
 * coordinates and a rect provider to the Compose local-rect helper and returns its result.
 */
package app.ui.duration

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import app.chat3.CommonUtils
import app.compose.util.onDontRememberClick

// Variant 0 toggles the cycle duration option, variant 1 the period duration option;
// variant 2 holds a responder node, its coordinates and a rect provider and returns the local rect.
class DontRememberToggle private constructor(private val variant: Int, private val callback: Any, private val dontRememberState: Any, private val labelState: Any) : () -> Any? {

    /**
     * This constructor fixes the variant at 2, and the fields are stored in the order the else
     * branch casts them.
     */
    constructor(node: BringIntoViewResponderNode, coordinates: LayoutCoordinates, rectProvider: () -> Rect?) : this(2, node, coordinates, rectProvider)

    /**
     * Callers should pass 0 or 1 here; any other variant sends these states to the rect branch,
     * whose casts would then throw.
     */
    constructor(callback: Function1<Int, Unit>, dontRememberState: MutableState<Boolean>, labelState: MutableState<Boolean>, variant: Int) : this(variant, callback, dontRememberState, labelState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                onDontRememberClick(callback as Function1<Int, Unit>, dontRememberState as MutableState<Boolean>, labelState as MutableState<Boolean>)
                Unit
            }
            1 -> {
                CommonUtils.toggleDurationSwitch(callback as Function1<Int, Unit>, dontRememberState as MutableState<Boolean>, labelState as MutableState<Boolean>)
                Unit
            }
            else -> BringIntoViewResponderNode.`bringChildIntoView$localRect`(callback as BringIntoViewResponderNode, dontRememberState as LayoutCoordinates, labelState as () -> Rect?)
        }
    }
}
