/*
 * Stores every CurrentLessonRow argument plus both flag words so the row can run again with
 * whatever composer the caller supplies.
 */
package pills

import X.o_2
import X.u_2
import j0.r_2
import kotlin.jvm.internal.Lambda

// Restart lambda: re-runs CurrentLessonRow with the captured arguments on recomposition.
class CurrentLessonRowContent(
    val onClick: (() -> Unit)?,
    val title: String?,
    val subtitle: String?,
    val badgeCount: Int,
    val value: Float,
    val total: Float,
    val selected: Boolean,
    val modifier: r_2?,
    val changed: Int,
    val changed2: Int,
) : Lambda<Unit>(2), Function2<o_2?, Int, Unit> {
    /**
     * The changed argument is ignored: the stored changed with bit 0 set goes through u_2.q, and
     * changed2 is passed back unchanged as defaults.
     */
    override fun invoke(composer: o_2?, changed: Int) {
        Components.CurrentLessonRow(
            onClick,
            title,
            subtitle,
            badgeCount,
            value,
            total,
            selected,
            modifier,
            composer,
            u_2.q(this.changed or 1),
            this.changed2,
        )
    }
}
