package calendar2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.AppColors
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.gridIndex
import tech.torravel.mia.monthTag
import tech.torravel.mia.tapDay

/**
 * From the app's start, the calendar tab: a day tapped where the day sheet opens over it is brought above the sheet; a
 * period logged in its editor is drawn in the period colour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CalendarScrollTest : BackendAppTest() {
    @Test
    fun aDayTappedLowOnTheCalendarIsBroughtAboveTheDaySheet() {
        val activity = startSignedUp()
        compose.waitUntil(60_000) { shows(activity.getString(R.string.nav_calendar)) }
        compose.onNodeWithText(activity.getString(R.string.nav_calendar)).performClick()
        // the sheet opens on today's info; a second tap on today closes it
        val logged = activity.getString(R.string.logged_symptoms) + " · "
        val today = LocalDate.now()
        compose.waitUntil(60_000) { shows(logged + today) && compose.onAllNodes(hasTestTag(monthTag(today))).fetchSemanticsNodes().isNotEmpty() }
        compose.tapDay(today)
        compose.waitUntil(60_000) { !shows(logged) }
        // the lowest row of days wholly above the bar over the sheet (the bar of the edit button) while the sheet is closed
        val editBar = activity.getString(R.string.edit_periods_action)
        val shownMonths = (-2L..2L).map { today.plusMonths(it) }.filter { compose.onAllNodes(hasTestTag(monthTag(it))).fetchSemanticsNodes().isNotEmpty() }
        val day = shownMonths.flatMap { month -> (0L until month.lengthOfMonth()).map { month.withDayOfMonth(1).plusDays(it) } }
            .filter { rowBottom(it) <= top(editBar) }.maxBy(::rowBottom)
        compose.tapDay(day)
        compose.waitUntil(60_000) { shows(logged + day) }
        // the sheet opens over that row, and the calendar scrolls it above the bar
        compose.waitUntil(60_000) { rowBottom(day) <= top(editBar) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPeriodLoggedInTheEditorIsDrawnInThePeriodColour() {
        val activity = startSignedUp()
        compose.waitUntil(60_000) { shows(activity.getString(R.string.nav_calendar)) }
        compose.onNodeWithText(activity.getString(R.string.nav_calendar)).performClick()
        val today = LocalDate.now()
        val editor = activity.getString(R.string.edit_periods_action)
        compose.waitUntil(60_000) { shows(editor) && compose.onAllNodes(hasTestTag(monthTag(today))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(editor).performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("save").fetchSemanticsNodes().isNotEmpty() }
        compose.tapDay(today)
        compose.onNodeWithTag("save").performClick()
        // today's number is drawn in the period colour
        compose.waitUntil(60_000) { AppColors.period.toInt() in colours(activity, today) }
    }

    /** The colours drawn in [date]'s cell of its month's grid, in the window's picture. */
    private fun colours(activity: Activity, date: LocalDate): Set<Int> {
        val root = activity.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val grid = compose.onNodeWithTag(monthTag(date)).fetchSemanticsNode()
        val pad = 4 * grid.layoutInfo.density.density
        val cell = (grid.size.width - 2 * pad) / 7
        val index = gridIndex(date)
        val left = (grid.boundsInWindow.left + pad + index % 7 * cell).toInt()
        val top = (grid.boundsInWindow.top + index / 7 * cell).toInt()
        return (left until left + cell.toInt()).flatMap { x -> (top until top + cell.toInt()).map { y -> picture.getPixel(x, y) } }.toSet()
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /** Where the bottom of [date]'s row lies on the screen (px): its month's grid has seven square cells a row, within 4dp of padding. */
    private fun rowBottom(date: LocalDate) = compose.onNodeWithTag(monthTag(date)).fetchSemanticsNode().let { grid ->
        val cell = (grid.size.width - 2 * 4 * grid.layoutInfo.density.density) / 7
        grid.positionInRoot.y + (gridIndex(date) / 7 + 1) * cell
    }
}
