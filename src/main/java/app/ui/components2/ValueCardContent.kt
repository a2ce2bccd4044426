/*
 * Holds the arguments of a ValueCard call and replays the call when it is invoked with a composer,
 * so the card can be recomposed from the captured values. The incoming Int is ignored.
 */
package app.ui.components2

import X.o_2
import X.u_2
import app.util2.ValueCard

class ValueCardContent(
    private val title: String,
    private val subtitle: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val elevation: Float,
    private val modifier: j0.r_2,
    private val onLongClick: () -> Unit,
    private val changed: Int,
    private val changedAlt: Int,
) : Function2<o_2, Int, Unit> {
    // Recomposes the card with the captured arguments
    override fun invoke(o: o_2, p: Int) {
        // changed gets its lowest bit set before u_2.q converts it; changedAlt passes unchanged.
        ValueCard(
            title,
            subtitle,
            enabled,
            onClick,
            elevation,
            modifier,
            onLongClick,
            o,
            u_2.q(changed or 1),
            changedAlt,
        )
    }
}
