/*
 * Routes a Compose content callback to one of three calls chosen by kind: 0 renders MonthGrid and
 * 1 renders dayLabel, both with a Modifier, while any other kind passes a String to
 * AnalyticsTracker.track. Each call gets the stored flags with bit 1 set through
 * updateChangedFlags, and the incoming changed argument is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.analytics.AnalyticsTracker

internal class DelegatingContent(
    private val index: Int,
    private val content: Any,
    private val changedFlags: Int,
    private val extraFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Fixes kind to 2, so content is always the String that track expects.
     */
    constructor(
        text: String,
        index: Int,
        changedFlags: Int,
        extraFlags: Int,
    ) : this(index, text, changedFlags, extraFlags, 2)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> MonthGrid(index, content as Modifier, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            1 -> app.calendar4.dayLabel(index, content as Modifier, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            else -> AnalyticsTracker.track(content as String, index, composer, updateChangedFlags(changedFlags or 1), extraFlags)
        }
    }
}
