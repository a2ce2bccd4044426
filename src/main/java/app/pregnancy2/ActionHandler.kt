/*
 * Applies one DateSelection from the pregnancy settings screen to the view model's state flow,
 * event channel and analytics. A unit selection opens the matching picker by setting dialogState.
 * A gestational age or due date selection closes the picker, recomputes week, day and due date,
 * rebuilds the settings rows and logs an event. It then, inside launchWithLoading, derives a start
 * date from the week and day in state, saves it through editPregnancyUseCase and awaits a sync.
 * NoSelection asks to open the finish-pregnancy flow and OtherSelection emits ResetAction.
 */
package app.pregnancy2

import app.period.usecase.PregnancyDateCalculator
import app.cycles.DateTimeUtils
import app.period.usecase.CycleWindow
import app.settings.state.SettingsItem
import java.time.LocalDate

/**
 * Used as a plain function that takes a DateSelection; it keeps no state of its own and reads
 * everything from the view model on each call.
 */
internal class ActionHandler(private val viewModel: PregnancySettingsViewModel) : (DateSelection) -> Unit {
    override fun invoke(dayItem: DateSelection) {
        // These objects are shared with the view model, and every update goes through
        // stateFlow.value, so collectors of state see each step.
        val eventChannel = viewModel.eventChannel
        val stateFlow = viewModel.stateFlow
        val analyticsManager = viewModel.analyticsManager
        when (dayItem) {
            is OtherSelection -> eventChannel.tryEmit(ResetAction.INSTANCE)
            is UnitSelectedAction -> {
                when (dayItem.unitType) {
                    SettingsItem.GestationalAge -> {
                        // If content is null, copy yields null and the state keeps no content, so
                        // no dialog opens.
                        val vs = stateFlow.value
                        stateFlow.value = ViewState.withContent(
                            vs, vs.content?.copy(dialogState = PregnancyDateMode.GestationalAge)
                        )
                    }

                    SettingsItem.DueDate -> {
                        val vs = stateFlow.value
                        stateFlow.value = ViewState.withContent(
                            vs, vs.content?.copy(dialogState = PregnancyDateMode.DueDate)
                        )
                    }

                    else -> Unit
                }
            }

            is GestationalAgeSelection -> {
                val weeks = dayItem.gestationalWeeks
                val days = dayItem.gestationalDays
                val vs = stateFlow.value
                // The picker closes before the null check, so a dismissal without a value still
                // hides it.
                stateFlow.value =
                    ViewState.withContent(vs, vs.content?.copy(dialogState = PregnancyDateMode.None))
                if (weeks == null || days == null) return
                val now = LocalDate.now()
                // The start date is today minus (weeks - 1) * 7 + (days - 1) days, so week 1 day 1
                // is today; week 10 day 3 gives 63 + 2 = 65 days back. The calculator's endMillis
                // becomes the due date.
                val dueDate = PregnancyDateCalculator().calculate(
                    DateTimeUtils.toEpochMillis(
                        LocalDate.now().minusDays(
                            ((weeks - 1) * 7 + days - 1).toLong()
                        )
                    ),
                    null,
                    DateTimeUtils.toEpochMillis(
                        now
                    ),
                ).endMillis.let { DateTimeUtils.epochMillisToDate(it) }
                val vs2 = stateFlow.value
                // Without content or an active pregnancy the handler stops here, so nothing is
                // shown, logged or saved.
                val content = vs2.content ?: return
                val state = vs2.content?.pregnancySettings?.activePregnancy ?: return
                stateFlow.value = ViewState.withContent(
                    vs2,
                    content.copy(
                        currentWeek = weeks,
                        currentDay = days,
                        dueDate = dueDate,
                        settingsItems = PregnancySettingsViewModel.buildSettingsItems(content.canEdit, weeks, days, dueDate),
                    )
                )
                // The event is logged only after the state has been updated, and never when the
                // branch returned early.
                analyticsManager.trackEvent("pregnancy_settings__gestational__changed", null)
                // The block rereads week and day from the state flow when it runs rather than
                // using the values above, so a change made before it runs wins.
                viewModel.launchWithLoading {
                    val content2 = viewModel.stateFlow.value.content ?: return@launchWithLoading
                    val activePregnancy = viewModel.stateFlow.value.content?.pregnancySettings?.activePregnancy
                        ?: return@launchWithLoading
                    val now2 = LocalDate.now()
                    val startDate =
                        now2.minusDays((content2.currentWeek - 1) * 7 + content2.currentDay - 1L)
                    val gi2 = PregnancyDateCalculator().calculate(
                        DateTimeUtils.toEpochMillis(
                            startDate
                        ),
                        null,
                        DateTimeUtils.toEpochMillis(
                            now2
                        ),
                    )
                    // pregnancyId must be set here, because !! throws on null. The period is saved
                    // before sync starts.
                    // Mask 12 leaves the end date and status as stored.
                    viewModel.editPregnancyUseCase.withDispatcher(
                        CycleWindow(activePregnancy.pregnancy.id!!, DateTimeUtils.epochMillisToDate(gi2.startMillis), null, null, 12)
                    )
                    // Sync runs only after the edit call returns.
                    viewModel.syncPregnancyUseCase.dispatchAndAwait()
                }
            }

            is DueDateSelection -> {
                val dueDateMillis = dayItem.dueDateMillis
                val vs = stateFlow.value
                stateFlow.value =
                    ViewState.withContent(vs, vs.content?.copy(dialogState = PregnancyDateMode.None))
                if (dueDateMillis == null) return
                // The start date is placed 280 days before the chosen due date, and the
                // calculator, measured against now, supplies the week and day shown.
                val gi = PregnancyDateCalculator().calculate(
                    DateTimeUtils.toEpochMillis(DateTimeUtils.epochMillisToDate(dueDateMillis).minusDays(280)),
                    null,
                    System.currentTimeMillis(),
                )
                val vs2 = stateFlow.value
                val content = vs2.content ?: return
                val state = vs2.content?.pregnancySettings?.activePregnancy ?: return
                // The due date, week, day and the items all change.
                stateFlow.value = ViewState.withContent(
                    vs2,
                    content.copy(
                        currentWeek = gi.week,
                        currentDay = gi.dayNumber,
                        dueDate = DateTimeUtils.epochMillisToDate(dueDateMillis),
                        settingsItems = PregnancySettingsViewModel.Companion.buildSettingsItems(
                            clickable = content.canEdit,
                            currentWeek = gi.week,
                            currentDay = gi.dayNumber,
                            dueDate = DateTimeUtils.epochMillisToDate(dueDateMillis),
                        ),
                    )
                )
                analyticsManager.trackEvent("pregnancy_settings__duedate__changed", null)
                // As in the gestational branch, the saved start date comes from the week and day
                // now in state, not straight from the chosen due date.
                viewModel.launchWithLoading {
                    val content2 = viewModel.stateFlow.value.content ?: return@launchWithLoading
                    val activePregnancy = viewModel.stateFlow.value.content?.pregnancySettings?.activePregnancy
                        ?: return@launchWithLoading
                    val now = LocalDate.now()
                    val startDate =
                        now.minusDays((content2.currentWeek - 1) * 7 + content2.currentDay - 1L)
                    val gi2 = PregnancyDateCalculator().calculate(
                        DateTimeUtils.toEpochMillis(
                            startDate
                        ),
                        null,
                        DateTimeUtils.toEpochMillis(
                            now
                        ),
                    )
                    // Mask 12 leaves the end date and status as stored.
                    viewModel.editPregnancyUseCase.withDispatcher(
                        CycleWindow(activePregnancy.pregnancy.id!!, DateTimeUtils.epochMillisToDate(gi2.startMillis), null, null, 12)
                    )
                    viewModel.syncPregnancyUseCase.dispatchAndAwait()
                }
            }

            is NoSelection -> {
                // Missing settings or a null pregnancy id end the branch silently, before the
                // analytics event is sent.
                val pregnancySettings = stateFlow.value.content?.pregnancySettings ?: return
                val pregnancyId =
                    pregnancySettings.activePregnancy.pregnancy.id ?: return
                analyticsManager.trackEvent("pregnancy_settings__log_birth__click", null)
                eventChannel.tryEmit(OpenFinishPregnancy(pregnancyId))
            }
        }
    }
}
