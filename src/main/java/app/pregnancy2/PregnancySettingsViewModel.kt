/*
 * Holds the state of the pregnancy settings screen. On creation it loads the settings, builds the
 * screen content and publishes it through stateFlow, while one-off events go through eventChannel.
 * ActionHandler reads and writes the same stateFlow and eventChannel and calls the edit and sync
 * use cases, so every change flows through this object's fields. buildSettingsItems is shared by
 * the initial load and by later edits, so both produce the same two rows.
 */
package app.pregnancy2

import analytics.AnalyticsManager
import app.compose.util.createPeriodicFlow
import app.model3.Direct
import app.model3.Res
import app.period.usecase.AddPeriodUseCase
import app.period.usecase.GetPregnancyInfoUseCase
import app.period.usecase.PeriodCheckTask
import app.settings.state.GroupItem
import app.settings.state.SettingsItem
import app.settings.state.ValueItem
import base.LoadingViewModel
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pregnancy2.PregnancySettings

internal class PregnancySettingsViewModel(
    val getPregnancySettingsUseCase: GetPregnancyInfoUseCase,
    val editPregnancyUseCase: AddPeriodUseCase,
    val syncPregnancyUseCase: PeriodCheckTask,
    val analyticsManager: AnalyticsManager
) : LoadingViewModel() {
    /**
     * Starts with no loading flag, no error and no content; content stays null until the first
     * load succeeds.
     */
    val stateFlow = MutableStateFlow(ViewState(false, null, null))
    val state: StateFlow<ViewState> = stateFlow.asStateFlow()
    /**
     * A buffer of one lets tryEmit from non-suspending code succeed while one event waits for a
     * slow collector; with no collector the event is dropped.
     */
    val eventChannel = MutableSharedFlow<PregnancySettingsEvent>(extraBufferCapacity = 1)
    val events: Flow<PregnancySettingsEvent> =
        eventChannel.createPeriodicFlow<PregnancySettingsEvent>(1000L)

    init {
        // Once loaded, maxWeeks is at least 42: week 30 gives 42 and week 44 gives 44. The rows
        // use the same canEdit value that is stored in the content.
        launchWithLoading(block = {
            val pregnancySettings = getPregnancySettingsUseCase.runWithDispatcher() as PregnancySettings?
            if (pregnancySettings == null) {
                // No settings means the screen resets and content stays null.
                eventChannel.tryEmit(ResetAction.INSTANCE)
                return@launchWithLoading
            }
            val pregnancyState = pregnancySettings.activePregnancy
            val currentWeek = pregnancyState.currentWeek
            // The dates are editable while the pregnancy is active today.
            val canEdit = pregnancyState.pregnancy.isActiveOn(LocalDate.now())
            val currentDay = pregnancyState.currentDay
            val dueDate = pregnancyState.dueDate
            stateFlow.value = ViewState.withContent(
                stateFlow.value,
                ViewStateContent(
                    pregnancySettings = pregnancySettings,
                    currentWeek = currentWeek,
                    currentDay = currentDay,
                    dueDate = dueDate,
                    settingsItems = buildSettingsItems(canEdit, currentWeek, currentDay, dueDate),
                    maxWeeks = currentWeek.coerceAtLeast(42),
                    canEdit = canEdit,
                    dialogState = PregnancyDateMode.None
                )
            )
        })
    }

    companion object {
        /**
         * Returns a single group with two rows: gestational age as a string resource with week and
         * day arguments, and the due date as preformatted text. Both rows are clickable only when
         * clickable is true.
         */
        fun buildSettingsItems(
            clickable: Boolean,
            currentWeek: Int,
            currentDay: Int,
            dueDate: LocalDate
        ): List<GroupItem> {
            val items = mutableListOf<ValueItem>()
            items.add(
                ValueItem(
                    settingsItem = SettingsItem.GestationalAge,
                    valueText = Res(
                        resId = R.string.week_and_day_number,
                        args = listOf(
                            currentWeek,
                            currentDay
                        )
                    ),
                    false,
                    isClickable = clickable,
                )
            )
            // The default locale is read on each call. The regex removes the year and the
            // separator before it, so MMM d, y becomes MMM d and d 'de' MMM 'de' y becomes d 'de'
            // MMM.
            val locale = Locale.getDefault()
            // Localized medium date pattern with the year part removed
            val dateString = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                FormatStyle.MEDIUM,
                null,
                IsoChronology.INSTANCE,
                locale
            ).replace(regex = Regex("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*"), replacement = "")
                .let { pattern ->
                    DateTimeFormatter.ofPattern(pattern, locale)
                        .format(dueDate)
                }
            items.add(
                ValueItem(
                    settingsItem = SettingsItem.DueDate,
                    valueText = Direct(
                        dateString
                    ),
                    false,
                    isClickable = clickable
                )
            )
            // Items are copied into an immutable list before wrapping, so later changes to items
            // do not reach the result.
            return listOf(
                GroupItem(
                    settingUnits = items.toList().toImmutableList()
                )
            )
        }
    }
}
