package app.screen

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import app.calendar3.CalendarDay
import app.calendar3.CycleDayUiModel
import app.calendar3.MonthData
import callbacks.CallbackLambda
import throttle.DateTimeUtils
import app.user.CalendarDaysUseCase
import app.user.DateAdjuster
import app.user.DateFilterPredicate
import flow.FlowFilters
import flow.FlowUtils
import format.DateFormatter
import handlers.SheetActionLambda
import lambdas.DayLambda
import layout.LayoutScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import navigation.AppNavController
import onboarding3.AuthAction
import onboarding.AuthActions
import onboarding3.ContinueWithUserSocialCreds
import platform.ContextHolder
import platform.DefaultContextHolder
import app.calendar7.DateStepFunction
import app.calendar7.PredictionCalendarUseCase
import app.calendar7.PregnancyCalendarUseCase
import app.navigation3.SignInDestination
import app.ui.util.CoroutineScope
import semantics.LabeledAction
import semantics.SemanticsActionKeys
import semantics.SemanticsConfig
import semantics.SemanticsReceiver
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import sheet.VisibilityState
import app.calendar.draw.Dimensions
import web.AppWebChromeClient
import app.web.BaseWebViewClient
import web.WebViewState
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.I_2
import kotlin.jvm.internal.Lambda

/**
 * Function object shared by several call sites; [classId] selects which behaviour runs.
 */
class UiLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val classId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Mode 6 builds a day of the pregnancy calendar (mode 3 is the date picker's, now
     * `CalendarDaysUseCase.buildDay`).
     */
    fun buildDay(day: LocalDate): CalendarDay {
        when (classId) {
            else -> {
                // Mode 6 looks the day up in first; a missing key yields a null cycle model.
                val cycleDay = (first as Map<*, *>)[day] as CycleDayUiModel?
                val isToday = day == second as LocalDate?
                val isMonthStart = day == third as LocalDate?
                val isMonthEnd = day == fourth as LocalDate?
                val isInRange: Boolean
                // Days outside the [minDate, maxDate] window are not selectable
                if (Dimensions.isOnOrAfter(day, fifth as LocalDate)) {
                    val maxDate = sixth as LocalDate
                    isInRange = DateTimeUtils.isOnOrBefore(day, maxDate)
                } else {
                    isInRange = false
                }
                return CalendarDay(day, cycleDay, null, null, isToday, false, isMonthStart, isMonthEnd, isInRange, false, false, null, false, null, null,
                        40976)
            }
        }
    }

    /**
     * Modes 5 and 7 build the same grid and title as the date picker's
     * `CalendarDaysUseCase.buildMonth` (mode 4) and differ only in the step function, the predicate
     * id and the per-day builder.
     */
    fun buildMonth(monthAnchor: LocalDate): MonthData {
        when (classId) {
            // Mode 5 hands the per-day work to DayLambda instead of to mode 3 or 6 of this class.
            5 -> {
                val firstDayOfWeek = first as DayOfWeek
                val weekStart = monthAnchor.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
                val nextMonthStart = monthAnchor.plusMonths(1L)
                val monthEnd = nextMonthStart.minusDays(1L)
                val weekEnd = nextMonthStart.with(TemporalAdjusters.nextOrSame(firstDayOfWeek))
                val days = FlowUtils.takeWhile(FlowFilters.generate(weekStart, DateStepFunction.PREDICTION), DateFilterPredicate(5, weekEnd))
                val cyclesByDate = second as Map<*, *>?
                val currentDate = third as LocalDate
                val predictionCalendarUseCase = fourth as PredictionCalendarUseCase
                val startDate = fifth as LocalDate?
                val endDate = sixth as LocalDate?
                val list = FlowUtils.toList(FlowUtils.map(days, DayLambda(cyclesByDate, currentDate, monthAnchor, monthEnd, predictionCalendarUseCase, startDate, endDate, 1)))
                val monthName = DateFormatter(predictionCalendarUseCase.context).formatMonthName(monthAnchor)
                val yearSuffix = if (monthAnchor.year != currentDate.year) " " + monthAnchor.year else ""
                val monthLabel = DateFormatter(predictionCalendarUseCase.context).formatMonthLabel(monthAnchor)
                val month = monthAnchor.month
                val year = monthAnchor.year
                val title = monthName + yearSuffix
                val isCurrentMonth = monthAnchor.monthValue == currentDate.monthValue && monthAnchor.year == currentDate.year
                return MonthData(month, year, title, monthLabel, isCurrentMonth, list)
            }
            else -> {
                // Reached by mode 7, which builds each day with mode 6.
                val firstDayOfWeek = first as DayOfWeek
                val weekStart = monthAnchor.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
                val nextMonthStart = monthAnchor.plusMonths(1L)
                val monthEnd = nextMonthStart.minusDays(1L)
                val weekEnd = nextMonthStart.with(TemporalAdjusters.nextOrSame(firstDayOfWeek))
                val days = FlowUtils.takeWhile(FlowFilters.generate(weekStart, DateStepFunction.APP), DateFilterPredicate(6, weekEnd))
                val cyclesByDate = second as Map<*, *>?
                val currentDate = third as LocalDate
                val minDate = fourth as LocalDate?
                val maxDate = fifth as LocalDate?
                val list = FlowUtils.toList(FlowUtils.map(days, UiLambda(cyclesByDate, currentDate, monthAnchor, monthEnd, minDate, maxDate, 6)))
                val pregnancyCalendarUseCase = sixth as PregnancyCalendarUseCase
                val monthName = DateFormatter(pregnancyCalendarUseCase.context).formatMonthName(monthAnchor)
                val yearSuffix = if (monthAnchor.year != currentDate.year) " " + monthAnchor.year else ""
                val monthLabel = DateFormatter(pregnancyCalendarUseCase.context).formatMonthLabel(monthAnchor)
                val month = monthAnchor.month
                val year = monthAnchor.year
                val title = monthName + yearSuffix
                val isCurrentMonth = monthAnchor.monthValue == currentDate.monthValue && monthAnchor.year == currentDate.year
                return MonthData(month, year, title, monthLabel, isCurrentMonth, list)
            }
        }
    }

    override fun invoke(obj: Any?): Any? {
        when (classId) {
            0 -> {
                // Places every measured child of the box
                val placementScope = obj as LayoutScope
                // Every slot is non-null, because measure fills non-fixed children in its first
                // pass and fixed ones in the span pass.
                val placeables = first as Array<Placeable?>
                val list = second as List<*>
                val measureScope = third as MeasureScope
                val boxWidth = fourth as I_2
                val boxHeight = fifth as I_2
                val policy = sixth as BoxMeasurePolicy
                // i keeps placeables and the measurables in step; both have the same length.
                var i = 0
                for (placeable in placeables) {
                    BoxPlacement.placeInBox(placementScope, placeable as Placeable, list[i] as Measurable, measureScope.layoutDirection, boxWidth.a, boxHeight.a, policy.alignment)
                    i++
                }
                return Unit
            }
            1 -> {
                // Accessibility actions of the bottom sheet
                val receiver = obj as SemanticsReceiver
                val sheetState = first as SheetState
                val dismissLabel = second as String
                val expandLabel = third as String
                val collapseLabel = fourth as String
                val onDismiss = fifth as Function0<*>
                val coroutineScope = sixth as CoroutineScope
                val visibilityState = VisibilityState(0, onDismiss)
                val dismissKey = SemanticsActionKeys.DISMISS
                val dismissAction = LabeledAction(dismissLabel, visibilityState)
                val config = receiver as SemanticsConfig
                config.set(dismissKey, dismissAction)
                val value = sheetState.anchoredState.currentValue.value as SheetValue?
                val partiallyExpanded = SheetValue.PartiallyExpanded
                // Expand is offered only from the partially expanded state.
                if (value == partiallyExpanded) {
                    val expandAction = SheetActionLambda(sheetState, coroutineScope, sheetState, 6)
                    config.set(SemanticsActionKeys.EXPAND, LabeledAction(expandLabel, expandAction))
                } else if (sheetState.anchoredState.anchors().positions.containsKey(partiallyExpanded)) {
                    // Collapse is offered only when the sheet is not partially expanded and a
                    // partially expanded anchor exists.
                    val collapseAction = CallbackLambda(sheetState, 9, coroutineScope)
                    config.set(SemanticsActionKeys.COLLAPSE, LabeledAction(collapseLabel, collapseAction))
                }
                return Unit
            }
            2 -> {
                val context = obj as Context
                val factory = first as Function1<Any?, Any?>?
                val view: WebView = (factory?.invoke(context) as WebView?) ?: WebView(context)
                val onCreated = second as Function1<Any?, Any?>
                val layoutParams = third as FrameLayout.LayoutParams?
                val webViewState = fourth as WebViewState
                val chromeClient = fifth as AppWebChromeClient
                val baseWebViewClient = sixth as BaseWebViewClient
                // onCreated runs before layout params, saved state and clients are applied.
                onCreated.invoke(view)
                view.setLayoutParams(layoutParams)
                // Saved state is restored only when a bundle was kept.
                val bundle = webViewState.savedState
                if (bundle != null) {
                    view.restoreState(bundle)
                }
                view.setWebChromeClient(chromeClient)
                view.setWebViewClient(baseWebViewClient)
                // The view is published to webViewState only after it is fully configured.
                webViewState.webView.value = view
                return view
            }
            5 -> return buildMonth(obj as LocalDate)
            6 -> return buildDay(obj as LocalDate)
            7 -> return buildMonth(obj as LocalDate)
            else -> {
                // Actions other than back, primary, secondary and social credentials are ignored.
                val action = obj as AuthAction
                if (action == AuthActions.BACK) {
                    // fourth, fifth and sixth are read only for the back action.
                    val navController = fourth as AppNavController
                    val contextHolder = fifth as ContextHolder?
                    val onExit = sixth as Function0<*>
                    val route = navController.currentEntry()?.destination?.route
                    // From sign-up or sign-in, back only pops and keeps the context holder.
                    if (route == "sign_up_screen" || route == SignInDestination.ROUTE) {
                        navController.popBackStack()
                    } else if (route == null) {
                        if (contextHolder != null) {
                            (contextHolder as DefaultContextHolder).clear()
                        }
                        // A null route means there is no current entry, so the holder is cleared
                        // and the flow is exited.
                        onExit.invoke()
                    } else {
                        if (contextHolder != null) {
                            (contextHolder as DefaultContextHolder).clear()
                        }
                        // On any other route the holder is cleared before popping.
                        navController.popBackStack()
                    }
                } else if (action == AuthActions.PRIMARY) {
                    (first as Function0<*>).invoke()
                } else if (action == AuthActions.SECONDARY) {
                    (second as Function0<*>).invoke()
                } else if (action is ContinueWithUserSocialCreds) {
                    (third as Function1<Any?, Any?>).invoke(action.credentials)
                }
                return Unit
            }
        }
    }
}
