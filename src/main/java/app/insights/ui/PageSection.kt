/*
 * A restartable body that calls InsightsCard again with the captured arguments; the first flag
 * word gets bit 1 set and goes through X.u_2.q, and the second is passed unchanged.
 */
package app.insights.ui

import B.g0_2
import X.o_2
import highlight.ContentType
import highlight.TextPosition
import j0.r_2
import kotlin.jvm.internal.Lambda

class PageSection(
    val title: String,
    val color: Long,
    val item: TextPosition,
    val subtitle: String,
    val index: Int,
    val state: ContentType,
    val onClick: Function0<Unit>,
    val modifier: r_2,
    val contentPadding: g0_2,
    val enabled: Boolean,
    val changed: Int,
    val changed1: Int
) : Lambda<Unit>(2), Function2<o_2, Int, Unit> {
    override fun invoke(p1: o_2, p2: Int) {
        InsightsCard(title, color, item, subtitle, index, state, onClick, modifier, contentPadding, enabled, p1, X.u_2.q(changed or 1), changed1)
    }
}
