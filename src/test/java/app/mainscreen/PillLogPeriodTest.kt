/*
 * Checks that, on a pill taker's Today tab, the pill log's log-period choice opens the calendar in
 * its period editor, which the test recognises by a node tagged save.
 */
package app.mainscreen

import androidx.compose.ui.test.onAllNodesWithTag
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PillLogPeriodTest : PillDayTest() {
    @Test
    fun thePillLogsLogPeriodChoiceOpensThePeriodEditor() {
        choosePillLogOption(R.string.widget_calendar_btn_log_period)
        // the calendar opens in its period editor
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("save").fetchSemanticsNodes().isNotEmpty() }
    }
}
