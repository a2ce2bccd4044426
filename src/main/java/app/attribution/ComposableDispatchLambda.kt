/*
 * Re-runs one screen composable on recomposition, using the model, change flags and kind integer
 * it captured when built. The Compose runtime calls invoke with a Composer, and invoke sends the
 * stored arguments to the composable chosen by kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.attribution

import androidx.compose.runtime.updateChangedFlags

import androidx.compose.runtime.Composer
import app.database.queries.ScreenComposables
import app.calendar.draw.DayCellRenderer
import app.chat3.CommonUtils
import app.cycle.planner.IntakeWeekScreen
import app.compose.util.RootContent
import app.pregnancy.ui.ScreenUtils
import app.ui.screens.StartDayScreen
import app.util2.AppUtils
import app.util2.ProfileScreen
import app.util2.RootScreen
import app.util2.UserGoalRoute
import app.util3.AppHelpers
import com.google.android.gms.internal.play_billing.K_2
import painter.PainterResources
import onboarding2.OnboardingViewModel
import onboarding4.DradarioScreens
import slides.SlideSpec

// Restarts one of several screen composables; kind selects which one.
class ComposableDispatchLambda(
    private val content: OnboardingViewModel,
    private val changedFlags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is not used. Each branch gets the same content and composer, plus
     * flags built from the stored changedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // ORing in 1 sets the lowest bit, which Compose reads as a forced re-run, so the chosen
        // composable does not skip itself.
        val flags = updateChangedFlags(changedFlags or 1)
        // Kinds 0 to 28 each map to their own call. Any other value, including a negative one,
        // falls to showFallback. Some names repeat from different owners: kind 0 is
        // ScreenComposables.RootScreen while kind 14 is the imported RootScreen, and kind 13 is
        // the imported RootContent while kind 21 is CommonUtils.RootContent. Renumbering or
        // merging branches changes which screen a stored kind restarts.
        when (kind) {
            0 -> ScreenComposables.RootScreen(content, composer, flags)
            1 -> AnalyticsTracker.showWelcome(content, composer, flags)
            2 -> AnalyticsTracker.showSummary(content, composer, flags)
            3 -> AnalyticsTracker.showDetails(content, composer, flags)
            4 -> PainterResources.drawPainter(content, composer, flags)
            5 -> SlideSpec.showSlide(content, composer, flags)
            6 -> StartDayScreen(content, composer, flags)
            7 -> IntakeWeekScreen(content, composer, flags)
            8 -> AnalyticsTracker.showOptions(content, composer, flags)
            9 -> K_2.i(content, composer, flags)
            10 -> DradarioScreens.DradarioScreen(content, composer, flags)
            11 -> CommonUtils.OnboardingRoot(content, composer, flags)
            12 -> AppHelpers.ReminderTimeRoute(content, composer, flags)
            13 -> RootContent(content, composer, flags)
            14 -> RootScreen(content, composer, flags)
            15 -> ScreenUtils.DischargeScreen(content, composer, flags)
            16 -> DayCellRenderer.mainScreen(content, composer, flags)
            17 -> ProfileScreen(content, composer, flags)
            18 -> UserGoalRoute(content, composer, flags)
            19 -> AppUtils.HealthIssuesRoute(content, composer, flags)
            20 -> CommonUtils.PeriodDurationRoute(content, composer, flags)
            21 -> CommonUtils.RootContent(content, composer, flags)
            22 -> AnalyticsTracker.showHome(content, composer, flags)
            23 -> AnalyticsTracker.showProgress(content, composer, flags)
            24 -> AnalyticsTracker.showAbout(content, composer, flags)
            25 -> AnalyticsTracker.showCalendarEntry(content, composer, flags)
            26 -> AnalyticsTracker.showTips(content, composer, flags)
            27 -> AnalyticsTracker.showReminders(content, composer, flags)
            28 -> AnalyticsTracker.showCycleChart(content, composer, flags)
            else -> AnalyticsTracker.showFallback(content, composer, flags)
        }
    }
}
