/*
 * Captures the arguments of one of three composables and replays that call when invoked. kind
 * chooses the target: ProgressLabel, SplitLayout or SelectableItems. Both constructors fill the
 * same untyped value and callback fields, and invoke casts them back to the types the chosen
 * target expects.
 */
package app.ui.components2

import X.o_2
import X.u_2
import cards.ProgressLabel
import layouts.SplitLayout
import selection.SelectableItems
import app.lazy.g_2

@Suppress("UNCHECKED_CAST")
class SectionContent : Function2<o_2, Int, Unit> {
    /**
     * 0 selects ProgressLabel, 1 selects SplitLayout, and any other value selects SelectableItems.
     */
    private val kind: Int
    private val sizeRef: Float
    private val value: Any
    private val callback: Any
    private val changed: Int
    private val changedAlt: Int

    /**
     * Always sets kind 0. The modifier is stored in callback and cast back to j0.r_2 when invoked.
     */
    constructor(sizeRef: Float, value: String, modifier: j0.r_2, changed: Int, changedAlt: Int) {
        this.kind = 0
        this.sizeRef = sizeRef
        this.value = value
        this.callback = modifier
        this.changed = changed
        this.changedAlt = changedAlt
    }

    /**
     * The caller supplies kind. value and callback must have the types that invoke casts them to
     * for that kind, or the cast throws ClassCastException.
     */
    constructor(value: Any, callback: g_2<*>, sizeRef: Float, changed: Int, changedAlt: Int, kind: Int) {
        this.kind = kind
        this.value = value
        this.callback = callback
        this.sizeRef = sizeRef
        this.changed = changed
        this.changedAlt = changedAlt
    }

    // Recomposes the selected composable with the captured arguments
    override operator fun invoke(o: o_2, p: Int) {
        // In every branch, changed gets its lowest bit set before u_2.q converts it, and
        // changedAlt passes through unchanged.
        when (kind) {
            0 -> {
                ProgressLabel(sizeRef, value as String, callback as j0.r_2, o, u_2.q(changed or 1), changedAlt)
            }

            1 -> {
                SplitLayout(
                    value as Function2<o_2, Int, Unit>,
                    callback as Function2<o_2, Int, Unit>,
                    sizeRef,
                    o,
                    u_2.q(changed or 1),
                    changedAlt,
                )
            }

            else -> {
                SelectableItems(
                    value as Sb.b_2<Any?>,
                    callback as (Any?) -> Unit,
                    sizeRef,
                    o,
                    u_2.q(changed or 1),
                    changedAlt,
                )
            }
        }
    }
}
