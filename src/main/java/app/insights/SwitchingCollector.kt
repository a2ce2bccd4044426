/*
 * Dispatches every value emitted into a single FlowCollector to one of twenty-one unrelated
 * handlers, chosen by the integer mode fixed at construction. Some handlers map the value into a
 * UI state and re-emit it to a downstream collector. Others update a view model, navigate or call
 * a callback. collectorB and getOrA are cast to whatever the chosen handler expects, so a mode
 * that does not match its constructor arguments fails only with a ClassCastException when the
 * first value arrives. Modes 0 and 18 continue in emitIndex, and modes 5, 6 and 16 continue in
 * invokeAction; both helpers switch on the same mode again, so their branches must stay in step
 * with emit.
 */
package app.insights

import android.content.Context
import app.article.ArticleLoaded
import article.ArticleOpenedTask
import article.ArticleViewModel
import app.content2.ArticleContent
import articles.ArticleIds
import app.content2.ContentCollection
import articles.ContentSection
import app.collection.ui.Success
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import datetype.PregnancyDateType
import app.navigation3.MainDestination
import dialog.Confirmed
import dialog.DialogEvent
import dialog.Dismissed
import app.taltato.ContentState
import account.emailchange.EmailInputViewModel
import email.EmailSubmitTask
import errors.PredictionException
import cyvinia.menstruationtracker.fertilityapp.R
import format.plainText
import kotlinx.coroutines.flow.FlowCollector
import app.cycles.SelectableItem
import navigation.openUrl
import options.OptionGroup
import pager.PagerViewModel
import pages.PageState
import paywall.Close
import paywall.MainNavOptions
import paywall.OpenLink
import paywall.OpenMain
import paywall.PaywallEvent
import app.picker.PickerViewState
import pregnancy.PregnancyDateViewModel
import app.model2.CycleRegularity
import app.model2.TemperatureUnit
import reminder.NavigateBack
import reminder.ReminderTextState
import reminder.ReminderTextViewEvent
import notification.reminder.ReminderTextViewModel
import reminder.ReturnResult
import selection.SelectionValue
import settingitems.SettingTextItem
import settingitems.SettingToggleItem
import app.settings.state.SettingType
import settingitems.SettingsSection
import settingitems.ToggleStyle
import app.notifications2.SettingsViewModel
import symptoms.OptionClicked
import app.bbt.SymptomsLogViewModel
import text.PlainText
import text.ResourceText
import app.auth.model.UserProfile
import util.showToast
import app.ui.screens.SelectionMapper
import app.ui.screens.StartDayViewState
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime

/**
 * Flow collector whose behaviour is selected by [callOrIndex]; [collectorB] and [getOrA]
 * hold the objects the selected behaviour works on.
 */
@Suppress("UNCHECKED_CAST")
class SwitchingCollector : FlowCollector<Any?> {
    /**
     * Selects the branch in emit, emitIndex and invokeAction; set once in a constructor and never
     * changed, so every emission of an instance takes the same branch.
     */
    @JvmField
    val callOrIndex: Int

    /**
     * In modes 1 to 4, 7, 11, 12, 14, 17 and 19 this is the downstream FlowCollector that receives
     * the mapped state; in the other modes it is a callback, a Context or another object that the
     * branch casts it to.
     */
    @JvmField
    val collectorB: Any?

    @JvmField
    val getOrA: Any?

    constructor(collectorB: Any?, callOrIndex: Int, getOrA: Any?) {
        // Nothing checks that the objects suit the mode, so callers must pair each mode with the
        // argument types its branch casts to.
        this.callOrIndex = callOrIndex
        this.collectorB = collectorB
        this.getOrA = getOrA
    }

    /**
     * Fixes the mode at 8, the dialog branch: getOrA runs when the dialog is dismissed, and
     * collectorB receives the value of a confirmed dialog.
     */
    constructor(getOrA: Function0<*>, collectorB: Function1<*, *>) {
        this.callOrIndex = 8
        this.getOrA = getOrA
        this.collectorB = collectorB
    }

    /**
     * Each branch casts value to the type its mode expects, so a flow of the wrong type throws
     * instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (callOrIndex) {
            // Numbers are truncated with toInt before emitIndex turns the position into an
            // AssetsEntry.
            0 -> emitIndex((value as Number).toInt())

            1 -> {
                val collector = collectorB as FlowCollector<Any?>
                value as CycleDay
                // The incoming CycleDay is only cast; what goes downstream is whatever the
                // generator's content load returns for this emission.
                val generator = getOrA as GenerateCalendarMonthsFromCycleDays
                collector.emit(
                    generator.libraryContentFlow.load()
                )
            }

            2 -> {
                val collector = collectorB as FlowCollector<Any?>
                val content = value as ArticleContent
                val viewModel = getOrA as ArticleViewModel
                // The open time is stamped before ArticleOpenedTask is launched, and both happen
                // before the loaded state is emitted.
                viewModel.openedAt = LocalTime.now()
                val id = content.id
                viewModel.launchWithLoading(block = ArticleOpenedTask(id, null, viewModel))

                // An article counts as unlisted when its id is not in ArticleIds.AllIds.
                val isUnlisted = content.id !in ArticleIds.AllIds

                collector.emit(ArticleLoaded(content, isUnlisted))
            }

            3 -> {
                val collector = collectorB as FlowCollector<Any?>
                val mapping = value as Map<*, *>
                val section = getOrA as ContentSection
                // The section from construction is paired with every map that arrives, so each
                // emission yields a fresh Success for the same section.
                collector.emit(Success(section, mapping))
            }

            4 -> {
                val collector = collectorB as FlowCollector<Any?>
                val selected = value as DayOfWeek
                val mapper = getOrA as SelectionMapper

                // Every day from the mapper is wrapped, and only entries equal to the selected day
                // are flagged as selected.
                val weekStartDays = (mapper.days.value as List<DayOfWeek>).map {
                    SelectableItem(it, it == selected)
                }

                // The seven days of the week beginning with the selected one
                val selectedDays = generateSequence(selected) { it.plus(1L) }.take(7).toList().map {
                    // DayOfWeek.plus wraps around the week, so selected FRIDAY yields FRIDAY
                    // through THURSDAY, with only FRIDAY flagged.
                    SelectableItem(it, it == selected)
                }

                // The start index is read from the mapper's current value when the emission
                // arrives and is truncated to Int.
                collector.emit(
                    StartDayViewState(
                        (mapper.startIndex.value as Number).toInt(),
                        weekStartDays,
                        selectedDays
                    )
                )
            }

            5 -> {
                // Only a Unit signal is accepted here; the work depends only on the mode and is
                // done by invokeAction.
                value as Unit
                invokeAction()
            }

            6 -> {
                value as Unit
                invokeAction()
            }

            7 -> {
                val collector = collectorB as FlowCollector<Any?>
                val index = (value as Number).toInt()
                val viewModel = getOrA as PagerViewModel
                val pages = viewModel.pages
                // Example: with 3 pages and index 2 the state is page 2 of 3 and marked last; an
                // index outside the list throws from pages[index].
                collector.emit(PageState(viewModel.pages[index], index, pages.size, index == pages.lastIndex))
            }

            8 -> {
                val event = value as DialogEvent
                // Dismissed is matched by equality and Confirmed by type; any other dialog event
                // does nothing.
                if (event == Dismissed) {
                    (getOrA as () -> Any?)()
                } else if (event is Confirmed) {
                    (collectorB as (Any?) -> Unit).invoke(event.value)
                }
            }

            9 -> {
                // An empty set shows the no-subscriptions toast through the Context; a non-empty
                // set is passed whole to the function held in getOrA's value.
                val products = value as Set<*>

                if (products.isEmpty()) {
                    showToast(collectorB as Context, R.string.payment_restore_no_subscriptions)
                } else {
                    ((getOrA as X.t1_2<*>).value as (Any?) -> Unit).invoke(products)
                }
            }

            10 -> {
                // Close, OpenLink and OpenMain are handled; any other paywall event is ignored.
                val event = value as PaywallEvent
                if (event is Close) {
                    (getOrA as fa.c_2).c()
                } else if (event is OpenLink) {
                    (collectorB as fa.e_2).openUrl(event.url)
                } else if (event == OpenMain) {
                    val navigator = getOrA as fa.e_2
                    val direction = MainDestination()
                    val options = MainNavOptions
                    (navigator as fa.c_2).a(direction, options)
                }
            }

            11 -> {
                val collector = collectorB as FlowCollector<Any?>
                // A null date goes downstream as a null list.
                val date = value as LocalDate?

                val days = if (date == null) {
                    null
                } else if ((getOrA as PregnancyDateViewModel).dateType != PregnancyDateType.FIRST_DAY_OF_LAST_CYCLE) {
                    listOf(CycleDay(date, 0, CycleDayType.Pregnancy, 1, null, null))
                } else {
                    // With the last-cycle date type the calculator builds the days; a null
                    // calculator or a PredictionException yields null, so a failed prediction does
                    // not end the flow.
                    try {
                        (getOrA as PregnancyDateViewModel).calculator?.calculate(date)
                    } catch (e: PredictionException) {
                        null
                    }
                }

                collector.emit(days)
            }

            12 -> {
                val collector = collectorB as FlowCollector<Any?>
                val selected = value as SelectionValue
                // Uses reference identity, so an equal but distinct SelectionValue instance still
                // counts as changed.
                val hasChanged = selected !== (getOrA as SelectionValue)
                collector.emit(ContentState(selected, hasChanged))
            }

            13 -> {
                val event = value as ReminderTextViewEvent
                o0.j_2.a(collectorB as o0.j_2)
                // NavigateBack is matched by equality and ReturnResult by type, which forwards its
                // result; other events are ignored.
                if (event == NavigateBack) {
                    (getOrA as ga.h_2).a.t()
                } else if (event is ReturnResult) {
                    val navigator = getOrA as ga.d_2
                    val result = event.result
                    (navigator as ga.h_2).b(result)
                }
            }

            14 -> {
                val collector = collectorB as FlowCollector<Any?>
                val textValue = value as V0.H_2
                val args = (getOrA as ReminderTextViewModel).args
                val maxLength = args.maxLength
                val initialText = args.text
                // A null initial text is compared as empty, so with no initial text an empty field
                // is unchanged and any typed character marks it changed.
                val hasChanged = (initialText ?: "") != textValue.a.a

                collector.emit(ReminderTextState(textValue, maxLength, hasChanged))
            }

            15 -> {
                value as P.M1_2
                o0.j_2.a(collectorB as o0.j_2)
                val viewModel = getOrA as EmailInputViewModel
                // The valid-email flag is cleared before EmailSubmitTask is launched for the view
                // model.
                viewModel.isValidEmail.value = false
                viewModel.launchWithLoading(Vb.U_2.b, block = EmailSubmitTask(viewModel, null))
            }

            16 -> {
                value as Unit
                invokeAction()
            }

            17 -> {
                val collector = collectorB as FlowCollector<Any?>
                val profile = value as UserProfile?

                val sections: List<SettingsSection> = if (profile == null) {
                    emptyList()
                } else {
                    // The view model's setting type decides which sections are built; types
                    // without a branch produce an empty list.
                    when ((getOrA as SettingsViewModel).settingType) {
                        SettingType.MyGoal -> {
                            // Each goal option is a check-mark toggle in its own section that is
                            // on only when the profile goal equals that option, so at most one is
                            // checked.
                            val goal = profile.goal
                            val trackCycleItem = SettingToggleItem(
                                SettingType.TrackCycle,
                                goal == CycleRegularity.TrackCycle,
                                ToggleStyle.CHECK_MARK,
                                false
                            )
                            val trackCycleSection = SettingsSection(
                                P2.g_2.G(trackCycleItem),
                                summaryResId = SettingType.TrackCycle.summaryResId
                            )
                            val getPregnantItem = SettingToggleItem(
                                SettingType.GetPregnant,
                                goal == CycleRegularity.GetPregnant,
                                ToggleStyle.CHECK_MARK,
                                false
                            )
                            val getPregnantSection = SettingsSection(
                                P2.g_2.G(getPregnantItem),
                                summaryResId = SettingType.GetPregnant.summaryResId
                            )
                            listOf(trackCycleSection, getPregnantSection)
                        }

                        SettingType.HealthAndCycle -> {
                            val yearOfBirth: Int = profile.yearOfBirth
                            val yearOfBirthItem = SettingTextItem(
                                SettingType.YearOfBirth,
                                plainText(yearOfBirth.toString())
                            )
                            val yearOfBirthSection = SettingsSection(
                                P2.g_2.G(yearOfBirthItem),
                                summaryResId = SettingType.YearOfBirth.summaryResId
                            )
                            val cycleLengthItem = SettingTextItem(
                                SettingType.CycleLength,
                                PlainText(profile.cycleLength.toString())
                            )
                            val periodLengthItem = SettingTextItem(
                                SettingType.PeriodLength,
                                PlainText(profile.periodLength.toString())
                            )
                            // Cycle length and period length share one section under a combined
                            // summary, unlike the other items here.
                            val lengthSection = SettingsSection(
                                P2.g_2.G(cycleLengthItem, periodLengthItem),
                                summaryResId = R.string.settings_cycle_and_period_length_summary
                            )
                            val regularityResId = profile.regularity?.resId
                            // A profile without a regularity leaves the regularity item's text
                            // null.
                            val regularityText = if (regularityResId == null) {
                                null
                            } else {
                                ResourceText(regularityResId, arrayOf<Any>().toList())
                            }
                            val regularitySection = SettingsSection(
                                P2.g_2.G(SettingTextItem(SettingType.CycleRegularity, regularityText)),
                                summaryResId = SettingType.CycleRegularity.summaryResId
                            )
                            val lutealItem = SettingTextItem(
                                SettingType.LutealPhaseLength,
                                plainText(profile.lutealPhaseLength?.toString())
                            )
                            val lutealSection = SettingsSection(
                                P2.g_2.G(lutealItem),
                                summaryResId = SettingType.LutealPhaseLength.summaryResId
                            )
                            listOf(yearOfBirthSection, lengthSection, regularitySection, lutealSection)
                        }

                        SettingType.Calendar -> {
                            val weekStartItem = SettingTextItem(
                                SettingType.WeekStarts,
                                ResourceText(profile.weekStart.resId)
                            )
                            val fertilityItem = SettingToggleItem(
                                SettingType.ShowFertPredict,
                                profile.showFertilityPrediction,
                                ToggleStyle.SWITCH,
                                false
                            )
                            val cycleDaysItem = SettingToggleItem(
                                SettingType.ShowCycleDays,
                                profile.showCycleDays,
                                ToggleStyle.SWITCH,
                                false
                            )
                            // Calendar settings form one section with three items: week start,
                            // fertility prediction and cycle days.
                            listOf(
                                SettingsSection(
                                    P2.g_2.G(weekStartItem, fertilityItem, cycleDaysItem),
                                    summaryResId = R.string.settings_calendar_summary
                                )
                            )
                        }

                        SettingType.UnitsSettings -> {
                            // The metric switch is on only when the profile units equal Metric;
                            // any other unit shows it off.
                            val metricItem = SettingToggleItem(
                                SettingType.UnitsMetric,
                                profile.units == TemperatureUnit.Metric,
                                ToggleStyle.SWITCH,
                                false
                            )
                            listOf(SettingsSection(P2.g_2.G(metricItem)))
                        }

                        else -> emptyList()
                    }
                }

                collector.emit(sections)
            }

            // Mode 18 shares the truncation with mode 0, but in emitIndex it takes the
            // option-click branch.
            18 -> emitIndex((value as Number).toInt())

            19 -> {
                val collector = collectorB as FlowCollector<Any?>
                val textValue = value as V0.H_2
                val viewModel = getOrA as SymptomsLogViewModel

                // Text that cannot be parsed yields null and so is never flagged; only a parsed
                // value outside the range for the current unit setting emits true.
                val parsedValue = viewModel.parseTemperature(textValue.a.a)
                val isOutOfRange =
                    parsedValue != null && !viewModel.isTemperatureInRange(
                        parsedValue,
                        viewModel.settingsState.units.value as TemperatureUnit
                    )

                collector.emit(isOutOfRange)
            }

            else -> {
                // The pair carries two indices. For example, (1, 0) passes firstValues[1] and
                // secondValues[0] to the callback, and an index outside either list throws.
                val pair = value as Pair<*, *>
                val onPicked = collectorB as (Any?, Any?) -> Unit
                val state = getOrA as PickerViewState
                val first = state.firstValues[(pair.first as Number).toInt()]
                val secondIndex = (pair.second as Number).toInt()
                onPicked(first, state.secondValues[secondIndex])
            }
        }
    }

    /**
     * Mode 0 sends the callback an AssetsEntry with the collection id and a one-based position, so
     * index 0 becomes 1. Every other mode, which in emit means 18, looks up the option at that
     * index and sends OptionClicked with its id.
     */
    suspend fun emitIndex(index: Int) {
        when (callOrIndex) {
            0 -> {
                (collectorB as (Any?) -> Unit).invoke(
                    AssetsEntry((getOrA as ContentCollection).id, index + 1)
                )
            }

            else -> {
                val option = (collectorB as OptionGroup).options[index]
                ((getOrA as X.t1_2<*>).value as (Any?) -> Unit).invoke(OptionClicked(option.id))
            }
        }
    }

    /**
     * Finishes the Unit-signal modes: 5 and 6 pass a current value to the callback, and every
     * other mode, which in emit means 16, runs the function in getOrA.
     */
    suspend fun invokeAction() {
        when (callOrIndex) {
            5 -> {
                val onChanged = collectorB as (Any?) -> Unit
                // The value held in getOrA is truncated to Int before it reaches the callback.
                val number = ((getOrA as X.n0_2<*>).value as Number).toInt()
                onChanged(number)
            }

            6 -> {
                val onChanged = collectorB as (Any?) -> Unit
                // The goal may be typed nullable, but the non-null assertion below throws a
                // NullPointerException if no goal is set when the signal arrives.
                val goal = (getOrA as X.t1_2<*>).value as CycleRegularity?
                onChanged(goal!!)
            }

            else -> {
                o0.j_2.a(collectorB as o0.j_2)
                (getOrA as () -> Any?)()
            }
        }
    }
}
