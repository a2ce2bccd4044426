/*
 * Renders monthGrid for March 2026 in a Robolectric activity and checks it both by touch and by
 * drawn pixels. Both tests find a day by the same geometry: a 4 dp pad on each side, then seven
 * square cells per row. Index i therefore lies in column i % 7 and row i / 7.
 */
package app.calendar4

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import app.calendar3.CalendarDay
import app.calendar3.MonthData
import app.calendar3.SelectionData
import app.theme.AppColors
import java.time.LocalDate
import java.time.Month
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MonthGridTest {
    /**
     * The rule is empty because each test builds its own activity and sets content on it; here the
     * rule serves only to wait and to find nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    // March 2026 from Monday 23 February: 5 weeks, days of February and April at the edges.
    private val first = LocalDate.of(2026, 2, 23)
    /**
     * The 35 days from Monday 23 February fill five rows of seven. Index 6 is Sunday 1 March,
     * index 10 is Thursday 5 March and index 34 is Sunday 29 March.
     */
    private val march = MonthData(Month.MARCH, 2026, "March", "Mar", false, (0L until 35L).map { i ->
        val date = first.plusDays(i)
        // Every day is clickable, and none is today or in the future; only isFirstDayInMonth
        // depends on the date.
        CalendarDay(date, null, null, null, isToday = false, isInFuture = false, isFirstDayInMonth = date.dayOfMonth == 1,
            isLastDayInMonth = false, isClickable = true, hasRegularSymptoms = false, hasSexSymptoms = false,
            dradarioLoggedSymptomId = null)
    })

    @Test
    fun tapsAndLongPressesFindTheDayOfTheirCellAndOtherMonthsAnswerOnlyWhenShown() {
        val clicked = mutableListOf<Any>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            monthGrid(
                march, false, false, false, 0f, { clicked += "long ${it.date}" }, { clicked += it },
                Modifier.width(350.dp).testTag("grid"), null, SelectionData(null), { clicked += "empty" }
            )
        }
        compose.waitForIdle()
        compose.onNodeWithTag("grid").performTouchInput {
            val pad = 4.dp.toPx()
            val cell = (width - 2 * pad) / 7
            // Centre of a cell, half a cell into its column and row. For example, index 10 is
            // column 3, row 1, so x = pad + 3.5 cells and y = 1.5 cells.
            fun at(index: Int) = Offset(pad + (index % 7 + 0.5f) * cell, (index / 7 + 0.5f) * cell)
            click(at(10)) // Thursday 5 March
            longClick(at(34)) // Sunday 29 March
            // Index 0 is a February day; with the flags passed here it reports to the empty-cell
            // callback instead of the day callback.
            click(at(0)) // Monday 23 February: not shown
        }
        compose.waitForIdle()
        assertEquals(listOf(LocalDate.of(2026, 3, 5), "long 2026-03-29", "empty"), clicked)
    }

    @Test
    fun theSelectedDayIsDrawnOnItsTile() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            monthGrid(
                march, false, false, false, 0f, {}, {}, Modifier.width(350.dp).testTag("grid"), null,
                SelectionData(LocalDate.of(2026, 3, 5))
            )
        }
        compose.waitForIdle()
        val grid = compose.onNodeWithTag("grid").fetchSemanticsNode().boundsInWindow
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val pad = 4 * activity.resources.displayMetrics.density
        val cell = (grid.width - 2 * pad) / 7f
        // A point of the cell above its number: on the tile for 5 March (index 10), not for 6 March.
        fun pixel(index: Int) = bitmap.getPixel(
            (grid.left + pad + (index % 7 + 0.5f) * cell).toInt(), (grid.top + (index / 7 + 0.15f) * cell).toInt()
        )
        // selectedTile is read as the packed value of a Compose Color and converted to an ARGB
        // int, so it can be compared with getPixel.
        val tile = Color(AppColors.selectedTile.toULong()).toArgb()
        assertEquals(tile, pixel(10))
        // The neighbouring 6 March cell at index 11 must not carry the tile, which shows the
        // colour marks one day and is not a row background.
        assertNotEquals(tile, pixel(11))
    }
}
