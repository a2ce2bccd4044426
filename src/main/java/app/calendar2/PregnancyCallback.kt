/*
 * Routes one zero-argument callback, chosen by kind, to many unrelated reads and actions on an
 * untyped target. invoke either handles a kind inline or sends it to a helper grouped by result
 * type: booleans, progress fractions, injection parameters, counts or side-effect actions. Each
 * helper switches on kind again, and its else branch serves the leftover kind that invoke sends
 * there. Kinds that invoke does not list fall through to runAction and then to its
 * ReminderTextViewModel branch. The target must be the type its kind casts to, otherwise the call
 * throws ClassCastException.
 */
package app.calendar2

import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import app.article.ArticleViewModel
import app.base.launchSafely
import androidx.compose.runtime.mutableStateListOf
import app.calendar.widget.CalendarWidgetState
import app.common.CommonFunctions
import app.uicomponents.Content
import course.video.CloseEvent
import course.video.CourseVideoViewModel
import course.video.VideoPlayerParams
import app.cycle.model.ContentTopic
import app.datepicker.DatePickerDismissed
import app.datepicker.DatePickerViewModel
import app.datepicker.DateSelectionScreenArgs
import app.dateutil.isOnOrBefore
import di.parameters.DefinitionParameters
import app.ui.util.DispatcherHolder
import app.expert.ui.ExpertProfileViewModel
import app.expert.ui.MedicalExpertScreenArgs
import app.feature.calendar.CalendarDismissed
import app.feature.calendar.CalendarViewModel
import app.flow2.LoadContentFlow
import app.flowmap.MappedFlow
import app.flowtransform.FlowStepLambda
import app.highlight.HighlightsViewModel
import app.highlight.HighlightsViewModel2
import app.highlights.HighlightsPlugin
import app.home.PregnancyOverviewTask
import app.home.PregnancyOverviewViewModel
import app.host.ActivityHost
import app.insights.ContentState
import app.mainscreen.MainScreenModalsStates
import app.notification.reminder.ReminderTextDismissed
import notification.reminder.ReminderTextViewModel
import onboarding.DueDateMethod
import app.payment.UnlockClickTracker
import app.pills.PillType
import pregnancy.view.LoadLastPeriodDateCoroutine
import pregnancy.view.PregnancyDatePickerViewModel
import app.pregnancy.progress.PregnancyState
import app.pregnancy.ProfileViewModel
import app.ui.util.SharingPolicy
import app.ui2.AnimatedProgress
import app.util2.flowOnDispatcher
import app.util2.stateInScope
import app.util2.transformWith
import app.model3.ObUserData
import symptoms.SymptomsViewState
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Zero-argument callback whose behaviour is selected by [kind]; each kind reads from or acts on [target].
 */
class PregnancyCallback(
    val kind: Int,
    val target: Any?,
) : () -> Any? {

    /**
     * The comparison is strict, so a date equal to today gives false and only future dates give
     * true. Kind 16 reaches the else branch.
     */
    fun invokeBoolean(): Boolean = when (kind) {
        1 -> (target as SymptomsDialogContentData).symptomsViewState.date > LocalDate.now()
        10 -> (target as SymptomsViewState).date > LocalDate.now()
        else -> (target as MainScreenModalsStates).authModalState.isVisible()
    }

    /**
     * For kind 8 the result is elapsed days divided by total days from start to due date, forced
     * to 1 once the due date is today or past. For example, 140 days into a 280-day span gives
     * 0.5. Kind 14 reads the animated value instead.
     */
    fun progress(): Float = when (kind) {
        8 -> run {
            val state = target as PregnancyState
            val today = LocalDate.now()
            val startDate = state.pregnancy.startDateTime.toLocalDate()
            val dueDate = state.dueDate
            if (dueDate.isOnOrBefore(today)) {
                1F
            } else {
                ChronoUnit.DAYS.between(startDate, dueDate)
                    .let { ChronoUnit.DAYS.between(startDate, today).toFloat() / it.toFloat() }
            }
        }

        else -> (target as AnimatedProgress).currentValue() as Float
    }

    /**
     * Wraps the target as definition parameters. Kind 28 reaches the PillType branch.
     */
    fun parameters(): DefinitionParameters = when (kind) {
        3 -> CommonFunctions.parametersOf(target as VideoPlayerParams)
        5 -> CommonFunctions.parametersOf(target as MedicalExpertScreenArgs)
        22 -> CommonFunctions.parametersOf(target as DueDateMethod)
        24 -> CommonFunctions.parametersOf(target as LocalDate)
        27 -> CommonFunctions.parametersOf(target as DateSelectionScreenArgs)
        else -> CommonFunctions.parametersOf(target as PillType)
    }

    /**
     * runAction returns Unit, so invoke yields Unit for every kind it routes here.
     */
    fun runAction() {
        when (kind) {
            2 -> (target as CourseVideoViewModel).actions.publish(CloseEvent)
            4 -> (target as ExpertProfileViewModel).refreshRequests.publish(Unit)
            7 -> ((target as HighlightsPlugin).engine.navigation.channel as com.google.firebase.messaging.q_2)
                .f(null, "popRoute")

            9 -> {
                val viewModel = target as PregnancyOverviewViewModel
                viewModel.launchSafely(block = PregnancyOverviewTask(viewModel, null))
            }

            // The target is a two-argument function, called with a null string and true.
            11 ->
                (target as (String?, Boolean) -> Unit)(null, true)

            15 ->
                (target as ArticleViewModel).close()

            // A null host is skipped instead of throwing.
            17 ->
                (target as ActivityHost?)?.finish()

            19 ->
                (target as UnlockClickTracker).trackClick("review")

            21 ->
                (target as CalendarViewModel).handleAction(CalendarDismissed)

            // Clears the selected user by writing null to its value.
            25 ->
                (target as ProfileViewModel).selectedUser.value = null

            26 ->
                (target as DatePickerViewModel).handleAction(DatePickerDismissed)

            else ->
                (target as ReminderTextViewModel).handleAction(ReminderTextDismissed)
        }
    }

    /**
     * Kind 20 reaches the else branch and counts the content range.
     */
    fun count(): Int = when (kind) {
        12 -> (target as CalendarWidgetState).calendarData.months.size
        13 -> (target as ContentState).dailyTips.size
        else -> (target as Content).range.count
    }

    override fun invoke(): Any? = when (kind) {
        // PregnancyStateCollector wraps this kind in snapshotFlow and emits whatever this read
        // returns.
        0 -> (target as LoadContentFlow).anchorState.currentValueState.value
        1 -> invokeBoolean()
        2 -> runAction()
        3 -> parameters()
        4 -> runAction()
        5 -> parameters()
        6 -> {
            val viewModel = target as HighlightsViewModel
            // Each call builds a fresh pipeline. Observed repository values are transformed,
            // repeats are dropped, and the rest is mapped, moved to the background dispatcher and
            // shared through stateInScope with null as the initial value. The target must be both
            // view model types.
            val distinctFlow = (viewModel as HighlightsViewModel2).repository.observe()
                .transformWith(FlowStepLambda(null, viewModel, 12))
                .ensureDistinct()
            MappedFlow(distinctFlow, 20, viewModel)
                .flowOnDispatcher(DispatcherHolder.background)
                .stateInScope(androidx.lifecycle.h0_2.f(viewModel), SharingPolicy.standard, null)
        }

        7 -> runAction()
        8 -> progress()
        9 -> runAction()
        10 -> invokeBoolean()
        11 -> runAction()
        12 -> count()
        13 -> count()
        14 -> progress()
        15 -> runAction()
        16 -> invokeBoolean()
        17 -> runAction()
        18 -> {
            // Copied into an array so mutableStateListOf can receive the topics as varargs.
            val topicsArray: Array<ContentTopic> =
                (target as ObUserData).contentTopics.toTypedArray()
            // The list starts as a copy of the current topics, so later changes to contentTopics
            // do not reach it.
            mutableStateListOf(*topicsArray)
        }

        19 -> runAction()
        20 -> count()
        21 -> runAction()
        22 -> parameters()
        // The loaded result is cast to LocalDate, so the coroutine must produce one.
        23 -> CommonFunctions.runBlocking(
            kotlin.coroutines.i_2.a,
            LoadLastPeriodDateCoroutine(target as PregnancyDatePickerViewModel, null)
        ) as LocalDate

        24 -> parameters()
        25 -> runAction()
        26 -> runAction()
        27 -> parameters()
        28 -> parameters()
        else -> runAction()
    }
}
