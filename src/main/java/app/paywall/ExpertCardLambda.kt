/*
 * Captures every argument of an ExpertCard call so the card can be rendered again when invoked
 * with a Composer. The suppression lets the file reach members that would otherwise be invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paywall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ExpertCardLambda(
    private val imageRes: Int,
    private val nameRes: Int,
    private val descRes: Int,
    private val specialtyRes: Int,
    private val highlighted: Boolean,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed2: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Only the first mask gets its lowest bit set (6 becomes 7, and 7 stays 7), while changed2
        // is passed through untouched.
        val q = updateChangedFlags(changed or 1)
        ExpertCard(
            imageRes,
            nameRes,
            descRes,
            specialtyRes,
            highlighted,
            modifier,
            p1,
            q,
            changed2,
        )
    }
}
