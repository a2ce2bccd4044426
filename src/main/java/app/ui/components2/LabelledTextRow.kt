/*
 * Holds the arguments of a ProgressCard call and replays that call when it is invoked with a
 * composer, so the card can be recomposed from the captured values. The incoming Int is not used;
 * the captured flags are passed on instead.
 */
package app.ui.components2

import X.o_2
import X.u_2
import cards.ProgressCard

class LabelledTextRow(
    private val label: String,
    private val value: Float,
    private val enabled: Boolean,
    private val current: Int,
    private val total: Int,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val modifier: j0.r_2,
    private val changed: Int,
    private val changedAlt: Int,
) : Function2<o_2, Int, Unit> {
    // Recomposes the card with the captured arguments
    override operator fun invoke(o: o_2, p1: Int) {
        // The captured changed flags get their lowest bit set before u_2.q converts them, while
        // changedAlt is passed on unchanged.
        ProgressCard(
            label,
            value,
            enabled,
            current,
            total,
            onClick,
            onLongClick,
            modifier,
            o,
            u_2.q(changed or 1),
            changedAlt,
        )
    }
}
