/*
 * Wraps a weekday list and Modifier as a Compose content callback: kind 0 renders
 * DaySelectionList, and any other kind renders Highlights. Both calls get the stored flags with
 * bit 1 set through updateChangedFlags, and the changed argument passed in is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.paywall.Highlights
import java.time.DayOfWeek

internal class WeekDayListContent(
    private val days: List<DayOfWeek>,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val extraFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> DaySelectionList(days, modifier, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            else -> Highlights(days, modifier, composer, updateChangedFlags(changedFlags or 1), extraFlags)
        }
    }
}
