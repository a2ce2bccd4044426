/*
 * Drives the calendar's view model over data stored through the app's local data source, then
 * checks its month grids, edit mode, spotting question and pregnancy alert. Each test first stores
 * a five-day period and a user and only then gets the view model from Koin, so it loads over that
 * data. Edits run through numbered actions on ActionDispatcher and through dates emitted on
 * refreshEvents, which stand in for day taps. Results are read back from the view model's flows or
 * from storage. Because the view model works asynchronously, every read waits with awaitMain
 * first.
 */
package calendar2

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import alert.AlertState
import app.auth.model.UserProfile
import app.calendar2.SymptomsDialogContentData
import app.calendar3.CalendarLayout
import app.calendar3.CycleDayUiModel
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.cycle.model.ConceptionTopic
import app.cycle.model.Menstruation
import app.model2.AccountStatus
import app.model2.DradarioType
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import app.user.CalendarDataUseCase
import app.user.CycleDaysParams
import app.user.GetCalendarConfig
import app.calendar3.MonthData
import appmodules.AppModulesTestBase
import appmodules.awaitMain
import calendar3.CalendarScreenParams
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pregnancy2.Category
import pregnancy2.OvulationRecord
import quiz.SymptomLog

/**
 * The test extends the shared Koin modules base, which supplies koin.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class CalendarViewModelTest : AppModulesTestBase() {
    @Test
    fun theMonthsShowTheStoredPeriodAndAnEditedPeriodIsSaved() {
        // Ten days back, the five-day period covers start to start+4, all before today.
        val start = LocalDate.now().minusDays(10)
        val viewModel = calendarOverPeriodFrom(start)

        // the months of the view state show the stored period
        awaitMain { viewModel.calendarState.value.calendarData.months.isNotEmpty() }
        val months = viewModel.calendarState.value.calendarData.months
        assertEquals(CycleDayType.Menstruation, months.dayOf(start).cycleDay?.phase)

        // "Edit periods", then a tap on the day after the period extends it, and save stores it
        startEditing(viewModel)
        // start+5 is the day right after the period's last day, start+4, so the tap extends the
        // period.
        viewModel.refreshEvents.tryEmit(start.plusDays(5))
        // The edit runs on Dispatchers.Default: a read that meets it mid-change is tried again
        awaitMain { runCatching { viewModel.cycleSource!!.buildItems().any { (it as CycleDay).date == start.plusDays(5) } }.getOrDefault(false) }
        // Once this runs, storage is expected to hold the extended period and the calendar to be
        // back in MonthIdle.
        runBlocking { ReloadCoroutine(viewModel).run() }

        // The five stored days plus the tapped one give six days, start to start+5.
        assertEquals((0L..5L).map { start.plusDays(it) }, storedPeriodDays())
        assertEquals(CalendarLayout.MonthIdle, viewModel.calendarMode.value)
    }

    @Test
    fun theMonthsMarkADayOnceASymptomIsLoggedOnIt() {
        val start = LocalDate.now().minusDays(10)
        val viewModel = calendarOverPeriodFrom(start)
        awaitMain { viewModel.calendarState.value.calendarData.months.isNotEmpty() }

        val at = LocalDateTime.now()
        // The log is written straight to storage with no call on the view model, so the wait below
        // passes only if the view model observes stored logs.
        runBlocking { local.saveSymptomLogs(listOf(SymptomLog(54, start.plusDays(1), ChangeType.ADDED, false, at, at))) }

        awaitMain { viewModel.calendarState.value.calendarData.months.dayOf(start.plusDays(1)).hasRegularSymptoms }
        assertEquals(true, viewModel.calendarState.value.calendarData.months.dayOf(start.plusDays(1)).hasRegularSymptoms)
    }

    @Test
    fun theDaysFromTodayCarryTheirTaskWhereItChanges() {
        // today is the third day of the period
        val today = LocalDate.now()
        // The period starts two days back, at index 0, so today has index 2, the third day.
        val viewModel = calendarOverPeriodFrom(today.minusDays(2))
        awaitMain { viewModel.calendarState.value.calendarData.months.isNotEmpty() }
        val months = viewModel.calendarState.value.calendarData.months

        assertEquals(ConceptionTopic.PERIOD_SYMPTOMS, months.dayOf(today).userTask?.taskType)
        // The task appears on today alone, not on the days on either side.
        assertEquals(listOf(null, null), listOf(today.minusDays(1), today.plusDays(1)).map { months.dayOf(it).userTask })
    }

    @Test
    fun aDayAnsweredWithTheSpottingQuestionIsSavedAsAMenstruationDay() {
        val start = LocalDate.now().minusDays(10)
        val viewModel = calendarOverPeriodFrom(start)
        startEditing(viewModel)

        // a day four days after the period is neither its extension nor a new period: the sheet asks
        viewModel.refreshEvents.tryEmit(start.plusDays(8))
        // start+8 is four days past start+4: too far to extend the period (start+5 would), so the
        // view model asks about spotting instead.
        awaitMain { viewModel.spottingAtFlow.value != null }
        assertEquals(start.plusDays(8), viewModel.spottingAtFlow.value)

        runBlocking { SpottingSaveAction(viewModel, SpottingAction.AS_MENSTRUATION_DAY)(this) }
        // Only start+8 is added; the gap from start+5 to start+7 stays unfilled, and answering
        // clears the pending question.
        assertEquals((0L..4L).map { start.plusDays(it) } + start.plusDays(8), storedPeriodDays())
        assertEquals(null, viewModel.spottingAtFlow.value)
    }

    @Test
    fun whileEditingOnlyTheFutureDaysOfAPeriodAndTheDayAfterCanBeTapped() {
        // Day 10 of a month two months ahead keeps the checked days inside one future month.
        val period = LocalDate.now().plusMonths(2).withDayOfMonth(10)
        val months = editedMonthsWithPeriodDay(period)

        // For the days period-1 to period+2, only the period day and the day after it can be
        // tapped.
        val clickable = (-1L..2L).map { months.dayOf(period.plusDays(it)).isClickable }
        assertEquals(listOf(false, true, true, false), clickable)
    }

    @Test
    fun whileEditingAMonthsFirstGridDayFollowsTheDayBeforeItNotThePriorMonthsLastGridDay() {
        // The test reads the week start from the calendar config rather than assuming one, since
        // it decides where month grids begin.
        val weekStart = runBlocking { koin.get<GetCalendarConfig>()().first().weekStartOn }
        // This is an endless run of month starts from two months ahead; each `first` below takes
        // the earliest month that matches.
        val months = generateSequence(LocalDate.now().plusMonths(2).withDayOfMonth(1)) { it.plusMonths(1) }
        // the prior month's grid runs on to the day before the next week start, a period day here
        val midWeek = months.first { it.dayOfWeek != weekStart }
        assertEquals(false, firstGridDayClickable(midWeek, midWeek.with(TemporalAdjusters.next(weekStart)).minusDays(1)))
        // a month that opens a week follows the period's last day right before it
        val onWeekStart = months.first { it.dayOfWeek == weekStart }
        assertEquals(true, firstGridDayClickable(onWeekStart, onWeekStart.minusDays(1)))
    }

    /**
     * Returns whether the first day in the month's list of grid days can be tapped, when only one
     * period day is stored.
     */
    private fun firstGridDayClickable(month: LocalDate, period: LocalDate) =
        editedMonthsWithPeriodDay(period).first { it.month == month.month && it.year == month.year }.days.first().isClickable

    /** The calendar editor's months over one period day. */
    private fun editedMonthsWithPeriodDay(period: LocalDate): List<MonthData> {
        val day = CycleDayUiModel(period, CycleDay(period, CycleDayType.Menstruation, 1), 0, CycleDayType.Menstruation, true, true, true, true)
        // The use case is called directly, without the view model, and its result is cast
        // unchecked to the month list.
        @Suppress("UNCHECKED_CAST")
        return runBlocking { koin.get<CalendarDataUseCase>()(CycleDaysParams(listOf(day), null, true)) } as List<MonthData>
    }

    @Test
    fun aPregnancyDayDeletesItsPregnancyOnceTheAlertIsConfirmed() {
        // The pregnancy started 71 days ago and is still ACTIVE, so today falls inside it.
        runBlocking { local.addPregnancies(listOf(OvulationRecord(startedAt = LocalDate.now().minusDays(71).atStartOfDay(), pregnancyStatus = Category.ACTIVE))) }
        val viewModel = calendarOverPeriodFrom(LocalDate.now().minusDays(100))
        // today's day info shows the pregnancy
        awaitMain { (viewModel.loggedSymptomsState.value as SymptomsDialogContentData?)?.pregnancyInfo != null }

        // Action 2 only raises the delete alert; the pregnancy is removed only after action 1
        // confirms it.
        ActionDispatcher(2, viewModel)()
        assertEquals(AlertState.DeletePregnancy, viewModel.alertState.value)
        ActionDispatcher(1, viewModel)()
        // The deletion finishes asynchronously, so storage is polled until it is empty.
        awaitMain { runBlocking { local.getPregnancies() }.isEmpty() }
        assertEquals(emptyList<Any>(), runBlocking { local.getPregnancies() })
        assertEquals(null, viewModel.alertState.value)
    }

    /**
     * Resolved on first use inside a test, once the base class has its Koin ready.
     */
    private val local by lazy { koin.get<AppLocalDataSource>() }

    /** A five-day period from [start] and a user, stored; the calendar's view model over them. */
    private fun calendarOverPeriodFrom(start: LocalDate): CalendarViewModel {
        runBlocking {
            // Five days, start to start+4, each marked ADDED.
            local.insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })
            local.saveUser(UserProfile(
                7, null, "Ann", AccountStatus.EmailRegistered, false, 1990, PregnancyGoal.TrackCycle, DradarioType.Pill,
                28, 5, 14, null, 28f, 5f, null, false, true, true, true, TemperatureUnit.Metric,
                WeekStart.Monday, true, LocalDateTime.now(), null, null, true, false, true, false
            ))
        }
        // The view model gets a fresh SavedStateHandle and default screen params as its Koin
        // parameters.
        return koin.get { parametersOf(SavedStateHandle(), CalendarScreenParams()) }
    }

    /** "Edit periods" (the screen's action 3), until the edit listens to day taps. */
    private fun startEditing(viewModel: CalendarViewModel) {
        ActionDispatcher(3, viewModel)()
        // Two subscribers means the edit now collects refreshEvents as well, so taps emitted after
        // this reach it.
        awaitMain { viewModel.cycleSource != null && viewModel.refreshEvents.subscriptionCount.value == 2 }
    }

    /**
     * Reads the first emission of the ADDED dates and sorts it, so it can be compared with the
     * ascending lists in the tests.
     */
    private fun storedPeriodDays() =
        runBlocking { local.database.contentPreviewWriter().observeDatesByStatus(ChangeType.ADDED.key).first() }.sorted()

    /**
     * Matches on month and year, so the same month in another year is not picked; fails if the
     * date is not in any month.
     */
    private fun List<MonthData>.dayOf(date: LocalDate) =
        first { it.month == date.month && it.year == date.year }.days.first { it.date == date }
}
