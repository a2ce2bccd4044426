package tech.torravel.mia.onboarding

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import app.theme.AppColors
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import tech.torravel.mia.presentation.MainActivity

/** A pill user's intake week step, reached from the launcher: the pack's cells of today's weekday, one a week. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PillIntakeWeekWalkTest : OnboardingWalk() {
    /** Today's cells: the grid's enabled ones (no role, no text), one in each of the 21-pill pack's three weeks. */
    private val todays = hasClickAction() and isEnabled() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role) and
        SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)

    /** The colour at the centre of each of today's cells. */
    private fun todaysCells(activity: MainActivity): List<Int> {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return compose.onAllNodes(todays).fetchSemanticsNodes()
            .map { bitmap.getPixel(it.boundsInWindow.center.x.toInt(), it.boundsInWindow.center.y.toInt()) }
    }

    @Test
    fun thePickedWeeksCellAndTheOnesBeforeItAreFilledAndTheLaterOnesStayOpen() {
        val activity = startActivity()
        walkToTheMainScreen(activity, 20, activity.getString(R.string.dradario_pill), activity.getString(R.string.common_yes), until = R.string.instake_start_week_title)
        // before a pick, each is a pill still to come
        val open = Color.White.toArgb()
        assertEquals(listOf(open, open, open), todaysCells(activity))

        compose.onAllNodes(todays)[1].performClick()
        // the view state that enables Next is built off the main thread
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Next") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // the first week's pill is taken, the second week's is the picked one, the third week's still to come
        assertEquals(listOf(AppColors.Pill.toArgb(), AppColors.buttonPrimary.toArgb(), open), todaysCells(activity))
    }
}
