package app.mainscreen

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.auth.model.UserProfile
import app.content2.CoursePreviewUiModel
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.cycle.model.PopupLayoutSpec
import app.cycle.model.SyncableModel
import app.cycle4.DradarioSyncRepository
import app.cycle4.SessionSyncManager
import app.model2.AccountStatus
import app.model2.DradarioType
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import app.pills.PillPlan
import app.pills.PillType
import app.user.HasPendingDradarioSyncUseCase
import app.user.SectionParams
import app.user.UpdateUserProfileUseCase
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import coremodules.CoreModules
import cyvinia.menstruationtracker.fertilityapp.R
import java.net.UnknownHostException
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tech.torravel.mia.monthTag
import tech.torravel.mia.tapDay
import pregnancy2.Category
import pregnancy2.OvulationRecord

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class MainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()

    init {
        // WorkManager is static across the tests of one JVM: each test hands its own to it
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
    }

    private val koin = startKoin {
        androidContext(context)
        modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
    }.koin

    @After
    fun stop() = stopKoin()

    private fun storeUser(goal: PregnancyGoal, dradarioType: DradarioType? = null) {
        val user = UserProfile(
            7, "a@b.c", "Ann", AccountStatus.EmailRegistered, false, 1990, goal, dradarioType,
            28, 5, 14, null, 29.5f, 4.5f, null, false, true, true, true, TemperatureUnit.Metric, WeekStart.Sunday, true,
            LocalDateTime.of(2024, 3, 1, 9, 0), null, null, true, true, true, false
        )
        runBlocking { koin.get<SessionSyncManager>().applyUserUpdate(user) }
    }

    /** The main screen of a stored user with [goal], its view model from the app's modules. */
    private fun show(goal: PregnancyGoal, viewModel: MainScreenViewModel? = null, dradarioType: DradarioType? = null) {
        storeUser(goal, dradarioType)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Compose keeps the first Koin of the JVM unless the content names this test's
        activity.setContent {
            KoinContext(koin) {
                if (viewModel == null) MainScreen(null, false, null, {}, {}, {}, {}, {}, {})
                else MainScreen(null, false, null, {}, {}, {}, {}, {}, {}, viewModel)
            }
        }
        compose.waitForIdle()
    }

    @Test
    fun theTabsSwitch() {
        show(PregnancyGoal.TrackCycle)
        compose.onNodeWithText("Today").assertIsSelected()
        compose.onNodeWithText("Calendar").performClick()
        compose.onNodeWithText("Calendar").assertIsSelected()
        compose.onNodeWithText("Today").assertIsNotSelected()
        compose.onNodeWithText("Insights").assertExists()
    }

    @Test
    fun aSelectedTabShowsItsScreen() {
        show(PregnancyGoal.TrackCycle)
        compose.onNodeWithText("Calendar").performClick()
        compose.onNodeWithText(context.getString(R.string.edit_periods_action)).assertExists()
        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText("Ann").assertExists()
    }

    @Test
    fun theCalendarTabsEditorStoresPeriodsOnTwoMonths() {
        // no period stored; the calendar's "Edit periods", a tap on a day of last month and on one of
        // this month, 30 days apart, then save
        show(PregnancyGoal.TrackCycle)
        compose.onNodeWithText("Calendar").performClick()
        awaitText(context.getString(R.string.edit_periods_action))
        compose.onNodeWithText(context.getString(R.string.edit_periods_action)).performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("save").fetchSemanticsNodes().isNotEmpty() }
        val second = LocalDate.now().minusDays(5)
        val first = second.minusDays(30)
        tapDay(first)
        tapDay(second)
        compose.onNodeWithTag("save").performClick()

        val local = koin.get<DbDataSource>() as AppLocalDataSource
        fun stored() = runBlocking { local.database.contentPreviewWriter().observeDatesByStatus(ChangeType.ADDED.key).first() }
        compose.waitUntil(60_000) { stored().containsAll(listOf(first, second)) }
        assertEquals(setOf(first.month, second.month), stored().map { it.month }.toSet())

        // the prediction from the two periods, 30 days apart: in the calendar the day 30 days after the
        // second began opens the next cycle; on the Today tab today is day 6, the cycles average 30 days
        // and ovulation, on the 15th day, is 9 days away
        tapDay(second.plusDays(30))
        awaitText(context.getString(R.string.cycle_day, 1))
        compose.onNodeWithText("Today").performClick()
        awaitText(context.getString(R.string.cycle_day, 6))
        awaitText(context.getString(R.string.count_average, "30 days"))
        awaitText(context.getString(R.string.widget_calendar_title_ovulation_in))
        awaitText(context.resources.getQuantityString(R.plurals.days, 9, 9))
    }

    /** A tap on [date]'s cell of its month in the calendar's list (weeks from Sunday, the user's start). */
    private fun tapDay(date: LocalDate) {
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasTestTag(monthTag(date)))
        compose.tapDay(date, DayOfWeek.SUNDAY)
    }

    @Test
    fun withAStoredPeriodTheTodayTabShowsTodaysCycleDay() {
        // a period that began two days ago: today is day 3 of its cycle, in menstruation
        showWithAPeriodThatBegan(daysAgo = 2)
        awaitText("Cycle day 3")
        compose.onNodeWithText("menstruation").assertExists()
    }

    @Test
    fun withAStoredPeriodTheTodayTabsDayWidgetShowsTheDaysUntilTheNextPeriod() {
        // a five-day period that began 20 days ago; with the user's predicted cycle length (29.5) the
        // cycle is predicted to last 30 days, so the next period begins in 10 days
        showWithAPeriodThatBegan(daysAgo = 20)
        awaitText("10 days")
        compose.onNodeWithText(context.getString(R.string.widget_calendar_title_period_in)).assertExists()
    }

    @Test
    fun aFirstSessionsTodayTabShowsTheContraceptionPromotionUntilLater() {
        // a cycle tracker not on the pill, in its first session: the popup sequence shows the promotion
        show(PregnancyGoal.TrackCycle)
        awaitText(context.getString(R.string.dradario_promotion_popup_title))
        compose.onNodeWithText(context.getString(R.string.setup_later)).performScrollTo().performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText(context.getString(R.string.setup_later)).fetchSemanticsNodes().isEmpty() }
        // back on the Today tab from another tab, the popup sequence does not run again
        compose.onNodeWithText("Calendar").performClick()
        awaitText(context.getString(R.string.edit_periods_action))
        compose.onNodeWithText("Today").performClick()
        awaitText(context.getString(R.string.log_periods_to_view_history))
        compose.waitForIdle()
        compose.onNodeWithText(context.getString(R.string.setup_later)).assertDoesNotExist()
    }

    @Test
    fun aContraceptionSetUpInTheSessionEndsThePromotion() {
        show(PregnancyGoal.TrackCycle)
        awaitText(context.getString(R.string.dradario_promotion_popup_title))
        storePillPlan()
        compose.waitUntil(60_000) { compose.onAllNodesWithText(context.getString(R.string.setup_later)).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun withoutAStoredUserTheMainScreensViewModelWaitsForNone() = runBlocking {
        val viewModel = withTimeout(60_000) { async(Dispatchers.IO) { koin.get<MainScreenViewModel>() }.await() }
        assertEquals(PregnancyGoal.TrackCycle, viewModel.userGoalState.value.userGoal)
    }

    @Test
    fun onAPillDayTheTodayTabsPillLogDialogLogsThePillTaken() {
        // a pill taker's plan begun today, whose taking-pill-date question was asked before
        storePillPlan()
        runBlocking { koin.get<UpdateUserProfileUseCase>()(PopupLayoutSpec.TakingPillDate) }
        show(PregnancyGoal.TrackCycle, dradarioType = DradarioType.Pill)
        val taken = compose.onNodeWithText(context.getString(R.string.dradario_popup_pill_taken))
        // the hidden sheet lies below the tab's content, whose bottom is the tab bar's top
        val tabBarTop = compose.onNodeWithText("Today").fetchSemanticsNode().boundsInRoot.top
        val shown = { taken.fetchSemanticsNode().boundsInRoot.top < tabBarTop - 1f }
        compose.waitUntil(60_000) { shown() }
        compose.waitForIdle()
        taken.performClick()
        // today's pill (symptom 28) is logged, and the dialog closes
        val database = koin.get<DbDataSource>() as AppLocalDataSource
        compose.waitUntil(60_000) { runBlocking { database.getSymptomLogsByIds(listOf(28)) }.any { it.date == LocalDate.now() } }
        compose.waitUntil(60_000) { !shown() }
    }

    @Test
    fun aPillUsersTodayTabAsksTheTakingPillDateByATooltipThatStaysDismissed() {
        storePillPlan()
        show(PregnancyGoal.TrackCycle, dradarioType = DradarioType.Pill)
        val tip = context.getString(R.string.tooltip_taking_pill_date)
        awaitText(tip)
        compose.onNodeWithText(tip).performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText(tip).fetchSemanticsNodes().isEmpty() }
        // stored as asked, so the next popup sequence goes on to the pill log prompt
        compose.waitUntil(60_000) { runBlocking { !koin.get<HasPendingDradarioSyncUseCase>()(SectionParams(PopupLayoutSpec.TakingPillDate)) } }
        // back on the Today tab from another tab, the dismissed tooltip stays away
        compose.onNodeWithText("Calendar").performClick()
        awaitText(context.getString(R.string.edit_periods_action))
        compose.onNodeWithText("Today").performClick()
        awaitText(context.getString(R.string.log_periods_to_view_history))
        compose.waitForIdle()
        compose.onNodeWithText(tip).assertDoesNotExist()
    }

    private fun storePillPlan() = runBlocking {
        val now = LocalDateTime.now()
        koin.get<DradarioSyncRepository>().applyChange(SyncableModel(PillPlan(
            LocalDate.now(), null, now, now, PillType.P21, false, LocalTime.NOON, null, null, false, false, LocalTime.NOON, null, 0,
        )))
    }

    @Test
    fun pregnancyModeHidesInsights() {
        show(PregnancyGoal.TrackPregnancy)
        compose.onNodeWithText("Profile").assertExists()
        compose.onNodeWithText("Insights").assertDoesNotExist()
    }

    @Test
    fun aPregnantUsersTodayTabShowsThePregnancyWeek() {
        val database = koin.get<DbDataSource>() as AppLocalDataSource
        runBlocking { database.addPregnancies(listOf(OvulationRecord(startedAt = LocalDate.now().minusDays(71).atStartOfDay(), pregnancyStatus = Category.ACTIVE))) }
        show(PregnancyGoal.TrackPregnancy)
        awaitText("Week 11, Day 2")
        compose.onNodeWithText("Today").assertIsSelected()
    }

    @Test
    fun aSignInFailureWithoutConnectionShowsItsMessage() {
        storeUser(PregnancyGoal.TrackCycle)
        val viewModel = koin.get<MainScreenViewModel>()
        show(PregnancyGoal.TrackCycle, viewModel)

        viewModel.errorChannel.tryEmit(UnknownHostException())
        compose.waitForIdle()

        assertEquals(context.getString(R.string.err_no_connection), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun subscribingToAComingSoonCourseStoresItAndClosesThePopup() = runBlocking {
        storeUser(PregnancyGoal.TrackCycle)
        val viewModel = koin.get<MainScreenViewModel>()
        val course = CoursePreviewUiModel("course-period", "", true, null, emptyList(), arrayListOf(), LocalDateTime.of(2024, 3, 1, 9, 0))
        val request = async(start = CoroutineStart.UNDISPATCHED) { viewModel.modalVisibilityRequests.first() }
        withTimeout(60_000) { viewModel.actionEvents.subscriptionCount.first { it > 0 } }

        MainScreenFunctionAdapter(0, viewModel)(PreEnrollToCourse(course))

        assertEquals(MainScreenModalVisibilityAction(EnrollmentStep.PreEnroll, false), withTimeout(60_000) { request.await() })
        val database = (koin.get<DbDataSource>() as AppLocalDataSource).database
        database.query("SELECT course_id FROM course_release_subscription_logs", null).use {
            assertTrue(it.moveToFirst())
            assertEquals("course-period", it.getString(0))
        }
    }

    /** A stored five-day period that began [daysAgo] days ago, then the main screen of a cycle tracker. */
    private fun showWithAPeriodThatBegan(daysAgo: Long) {
        val start = LocalDate.now().minusDays(daysAgo)
        runBlocking {
            (koin.get<DbDataSource>() as AppLocalDataSource)
                .insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })
        }
        show(PregnancyGoal.TrackCycle)
    }

    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}
