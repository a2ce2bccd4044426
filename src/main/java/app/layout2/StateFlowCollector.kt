/*
 * Implements one flow collector whose handler is chosen by mode; on each emission it casts its
 * four untyped slots to whatever that handler needs. Mode 0 counts events and syncs node flags,
 * mode 1 branches on a Boolean, and mode 2 turns a month index into a date for a callback. Mode 3
 * routes home events to navigation callbacks, mode 4 drives onboarding steps, and every other mode
 * dispatches screen actions. A slot or value of the wrong type fails with ClassCastException at
 * its cast.
 */
package app.layout2

import app.coroutines.ViewModelCoroutines
import app.home.EditEntryEvent
import app.home.HomeEvent
import app.home.OpenByKeyEvent
import app.home.OpenDayEvent
import app.home.OpenDefaultRouteEvent
import app.home.OpenDetailEvent
import app.home.OpenInsightsEvent
import app.home.OpenProfileEvent
import app.home.SelectEvent
import app.home.ValueEvent
import app.homescreen.HomeTooltips
import app.homescreen.HomeViewModel
import app.mainscreen.MainTab
import app.mainscreen.SymptomHighlightShownTask
import app.mainscreen.SymptomsViewModel
import app.mainscreen.SymptomsWidgetShownTask
import app.navigation.DayRoute
import app.navigation.DefaultRoute
import app.navigation.DetailRoute
import app.navigation.EditEntryRoute
import app.navigation.KeyedRoute
import app.cycle.model.TooltipType as OnboardingStep
import app.progress.OnboardingProgress
import app.screen.CloseAction
import app.screen.PrimaryAction
import app.screen.ScreenAction
import app.screen.SecondaryAction
import app.screen.ValueAction
import app.tooltip.TooltipKind
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import app.layout2.L_2

/** Collector shared by several flows; [mode] selects the handler. */
class StateFlowCollector(
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
            // In mode 0 the counters live in the caller's Ref objects, so counts persist across
            // emissions.
            val event = value as A.l_2
            val foreground = this.p1 as Ref.IntRef
            val timelapse = this.p2 as Ref.IntRef
            val exploration = this.p3 as Ref.IntRef
            // Two event types decrement the foreground count. Unlisted events change no counter,
            // but the flags below are still checked.
            when (event) {
                is A.p_2 -> foreground.element++
                is A.q_2 -> foreground.element--
                is A.o_2 -> foreground.element--
                is A.i_2 -> timelapse.element++
                is A.j_2 -> timelapse.element--
                is A.f_2 -> exploration.element++
                is A.g_2 -> exploration.element--
            }
            // A flag is on only while its counter is positive. For example, two p_2 events
            // followed by one q_2 leave a count of 1, so showBanner is true; zero or negative
            // counts read as false.
            val showBanner = foreground.element > 0
            val isTimelapseBackgrounded = timelapse.element > 0
            val showExplorationBanner = exploration.element > 0
            val target = p4 as L_2
            var shouldUpdate = false
            if (target.V != showBanner) {
                target.V = showBanner
                shouldUpdate = true
            }
            if (target.W != isTimelapseBackgrounded) {
                target.W = isTimelapseBackgrounded
                shouldUpdate = true
            }
            // H0.g_2.n runs at most once per event: when X changed, or else when V or W changed.
            // If no flag changed, it is not called.
            if (target.X != showExplorationBanner) {
                target.X = showExplorationBanner
                H0.g_2.n(target)
            } else if (shouldUpdate) {
                H0.g_2.n(target)
            }
        }
            1 -> {
            // In mode 1, J.l0_2.n runs only when the Boolean is true and viewModel.b() also
            // returns true; every other case calls J.l0_2.j.
            val savedRecord = value as Boolean
            val viewModel = this.p1 as J.q0_2
            if (savedRecord && viewModel.b()) {
                J.l0_2.n(
                    this.p2 as V0.I_2,
                    viewModel,
                    (this.p3 as O.Y_2).l(),
                    this.p4 as V0.n_2,
                    (this.p3 as O.Y_2).b
                )
            } else {
                J.l0_2.j(viewModel)
            }
        }
            2 -> {
            val targetIsoString = this.p1 as C.G_2
            // Mode 2 ignores the emitted value. The result of e() is split into a year offset and
            // a 1-based month, so 27 gives offset 2 and month 27 % 12 + 1 = 4.
            val anchorYear = targetIsoString.d.a.e() / 12
            val anchorMonthNum = targetIsoString.d.a.e() % 12 + 1
            val onDateSelected = p2 as Function1<Any?, Any?>
            val info = p3 as V.u_2
            // The offset is added to the first year of the p4 range, so for 27 the date is
            // LocalDate.of(first + 2, 4, 1). A negative e() yields a month below 1, which
            // LocalDate.of rejects.
            val targetYear = (p4 as IntRange).first + anchorYear
            val resolvedDate = (info as V.v_2).d(LocalDate.of(targetYear, anchorMonthNum, 1)).e
            onDateSelected.invoke(resolvedDate)
        }
            3 -> {
            // In mode 3, p1 receives route objects, p2 receives tabs, p3 receives a selected item
            // together with false, and p4 receives plain values.
            val fm = value as HomeEvent

            when (fm) {
                is OpenDayEvent -> {
                    // The source label depends only on fromFuturePopup.
                    val ePos = if (fm.fromFuturePopup) {
                        "future_popup"
                    } else {
                        "home_screen"
                    }

                    val payloadopenLaterTasks = DayRoute(fm.entryId, ePos, fm.date)
                    (p1 as Function1<Any?, Any?>).invoke(payloadopenLaterTasks)
                }

                is EditEntryEvent -> {
                    val editPayloadWithSelectedDate = EditEntryRoute(fm.entry, fm.anchorBounds)
                    (p1 as Function1<Any?, Any?>).invoke(editPayloadWithSelectedDate)
                }

                OpenProfileEvent -> {
                    (p2 as Function1<Any?, Any?>).invoke(MainTab.PROFILE)
                }

                is SelectEvent -> {
                    (p3 as Function2<Any?, Any?, Any?>).invoke(fm.item, false)
                }

                is OpenDetailEvent -> {
                    val editPayload = DetailRoute(fm.record, fm.detail)
                    (p1 as Function1<Any?, Any?>).invoke(editPayload)
                }

                is OpenByKeyEvent -> {
                    val replacePayload = KeyedRoute(fm.key, fm.payload)
                    (p1 as Function1<Any?, Any?>).invoke(replacePayload)
                }

                OpenDefaultRouteEvent -> {
                    (p1 as Function1<Any?, Any?>).invoke(
                        DefaultRoute
                    )
                }

                OpenInsightsEvent -> {
                    (p2 as Function1<Any?, Any?>).invoke(MainTab.INSIGHTS)
                }

                is ValueEvent -> {
                    (p4 as Function1<Any?, Any?>).invoke(fm.value)
                }
            }
        }
            4 -> {
            // In mode 4, p1 records shown steps, p2 is the symptoms view model, p3 is the home
            // view model, and p4 is the callback given to HomeTooltips.show. Other steps do
            // nothing.
            val screen = value as OnboardingStep
            when (screen) {
                // Only this step shows its tooltip without marking itself shown or launching a
                // task.
                OnboardingStep.IntroHighlight -> {
                    HomeTooltips.show(p3 as HomeViewModel, p4 as Function2<Any?, Any?, Any?>, TooltipKind.Intro)
                }
                OnboardingStep.SymptomsWidget -> {
                    val vmWidget = p3 as HomeViewModel
                    // Posts an OpenDayEvent for today's date, then marks the step shown and starts
                    // the shown task through ViewModelCoroutines.launch.
                    vmWidget.events.h(OpenDayEvent(
                        LocalDate.now(),
                        null,
                        false
                    ))
                    (p1 as OnboardingProgress).markShown(screen)
                    val symptomsVM = p2 as SymptomsViewModel
                    ViewModelCoroutines.launch(
                        symptomsVM,
                        block = SymptomsWidgetShownTask(symptomsVM, null)
                    )
                }

                OnboardingStep.SymptomHighlight -> {
                    HomeTooltips.show(p3 as HomeViewModel, p4 as Function2<Any?, Any?, Any?>, TooltipKind.Symptom)
                    (p1 as OnboardingProgress).markShown(screen)
                    val symptomsVM = p2 as SymptomsViewModel
                    ViewModelCoroutines.launch(
                        symptomsVM,
                        block = SymptomHighlightShownTask(symptomsVM, null)
                    )
                }
                else -> Unit
            }
        }
            else -> {
            // In any other mode, p1 runs on close, p2 and p3 receive both values of a primary or
            // secondary action, and p4 receives a value action's value.
            val event = value as ScreenAction
            when (event) {
                CloseAction -> (p1 as Function0<*>).invoke()
                is PrimaryAction -> (p2 as Function2<Any?, Any?, Any?>).invoke(event.first, event.second)
                is SecondaryAction -> (p3 as Function2<Any?, Any?, Any?>).invoke(event.first, event.second)
                is ValueAction -> (p4 as Function1<Any?, Any?>).invoke(event.value)
            }
        }
        }
    }
}
