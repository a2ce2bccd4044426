/*
 * Builds screen state from data that is already loaded. One helper collects a selected day's
 * logged symptoms, its cycle day, the user's task and the signs derived from those symptom ids
 * into a SymptomsViewState. The contraception builder turns an optional plan, a second plan to
 * compare against and a selected type into grouped settings rows. Anything that is not a PillPlan
 * gets a short layout; a PillPlan gets a full summary, reminder and refill layout. The last helper
 * wraps a settings list and two dialog states into the settings screen state under the view
 * model's title.
 */
package app.calendar6

import android.text.format.DateFormat
import app.auth.model.UserProfile
import app.cycle.SymptomsDateParams
import app.cycle.model.Cycle
import app.cycle3.AnnualCycleReports
import app.cycle3.CycleReportViewState
import app.cycle3.CyclesHistoryReportViewState
import app.lansanex.filter.CycleFilter
import app.lansanex.filter.LansaNexViewModel
import app.constants.OptionRange
import app.model2.DradarioType
import app.model3.DialogViewState
import app.model3.Direct
import app.model3.PluralText
import app.model3.Res
import app.model3.TextDefaults
import app.notifications2.SettingsViewModel
import app.notifications2.SettingsViewState
import app.pills.Dradario
import app.pills.PillPlan
import app.schedule.DradarioSettingsViewModel
import app.schedule.SettingsContent
import app.settings.state.GroupItem
import app.settings.state.SectionItem
import app.settings.state.SettingType
import app.settings.state.SettingsItem
import app.settings.state.SettingsKey.*
import app.settings.state.ToggleItem
import app.settings.state.UnitInfoItem
import app.settings.state.ValueItem
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import quiz.Symptom
import symptoms.SymptomsViewState

private suspend fun HomeCalendarViewModel.loadHighlights(
    selectedDate: LocalDate,
    symptomsByDate: Map<LocalDate, List<Symptom>>,
    userProfile: UserProfile,
    cycles: List<Cycle>
): SymptomsViewState {
    // A date with no entry in the map yields an empty list, so the symptom ids and signs below are
    // computed from an empty set rather than failing.
    val symptoms = symptomsByDate[selectedDate] ?: emptyList()
    // Takes the first cycle whose range contains the date, then the day in that cycle with the
    // exact date; if either lookup finds nothing, cycleDay is null.
    val cycleDay = cycles
        .firstOrNull { it.containsDate(selectedDate) }
        ?.cycleDays
        ?.firstOrNull { it.date == selectedDate }

    val loggedTask = getUserTaskUseCase(selectedDate)

    val symptomIds = symptoms.map { symptom -> symptom.id }
    val params = SymptomsDateParams(selectedDate, symptomIds)
    // Signs are looked up from the date plus the ids of the symptoms logged on it, so they depend
    // on the symptom list resolved above.
    val signs = getSignsByLoggedSymptomsUseCase(params)

    // The pregnancy-and-reminders flag is always false here, whatever profile is passed in.
    return SymptomsViewState(
        date = selectedDate,
        cycleDay = cycleDay,
        userTask = loggedTask,
        symptoms = symptoms,
        signs = signs,
        isPregnantAndRemindersEnabled = false
    )
}

internal fun DradarioSettingsViewModel.buildDradarioSettings(
    pillPlan: Dradario?,
    pillPlan2: Dradario?,
    userProfile: UserProfile?,
    dradarioTypeIndex2: DradarioType?,
): SettingsContent {
    // Compares the chosen type with the type stored on the profile; with no profile this is true
    // whenever a type is chosen, and false when both are null.
    val isDradarioTypeChanged = dradarioTypeIndex2 != userProfile?.dradarioType
    // Plan change is decided by equality between the two plans, so two null plans count as
    // unchanged.
    val isPlanChanged = pillPlan != pillPlan2
    // A missing selection falls back to None, which selects the None row in the short layout.
    val dradarioType = dradarioTypeIndex2 ?: DradarioType.None
    // Both layouts receive the same changed flag, which is true when either the type or the plan
    // differs.
    val settingsContent = when (pillPlan) {
        // Any value that is not a PillPlan, null included, gets the short layout: one row for the
        // type plus the change entry.
        !is PillPlan -> {
            SettingsContent(
                settings = listOf(
                    GroupItem(
                        items = persistentListOf(
                            when (dradarioType) {
                                DradarioType.None -> DradarioNone
                                DradarioType.Pill -> OralDradario
                                DradarioType.IUD -> IUD
                                DradarioType.Implant -> Implant
                                DradarioType.Injection -> ContraceptiveInjection
                                DradarioType.VaginalRing -> VaginalRing
                                DradarioType.Patch -> ContraceptivePatch
                            }.let {
                                // Only the pill type is shown as a switch, and it is off because
                                // no pill plan exists in this branch; every other type is an info
                                // row with empty text.
                                if (dradarioType == DradarioType.Pill)
                                    ToggleItem(it, false, SettingType.SWITCH, isPro = false)
                                else UnitInfoItem(it, TextDefaults.Empty)
                            },
                            SectionItem(
                                settingsKey = ChangeDradario,
                                isFirst = true
                            )
                        )
                    )
                ),
                isDradarioTypeChanged || isPlanChanged
            )
        }
        else -> SettingsContent(
            settings = run {
                // Paid status gates the repeat-until-intake and refill options below; a null
                // profile counts as unpaid.
                val isMediumPaidMode = userProfile?.isPaid == true
                // The language string from resources builds the Locale used only for the start
                // date label.
                val locale =
                    localeDataProvider.context.getString(R.string.locale_lang).let(::Locale)
                // The regex removes one y and every following character that is not d or M,
                // together with either a quoted de joiner or any run of non-d, non-M characters
                // before it; for a pattern such as MMM d, y the ", y" is removed and MMM d
                // remains.
                val mediumDateFormat =
                    // Medium date pattern without the year
                    DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                        /* dateStyle */ FormatStyle.MEDIUM,
                        /* timeStyle */ null,
                        IsoChronology.INSTANCE,
                        locale
                    ).replace(Regex("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*"), "")
                val yearlessFormat = DateTimeFormatter.ofPattern(
                    /* pattern = */ mediumDateFormat,
                    /* locale = */ locale,
                )
                // The start date is formatted with the yearless pattern, so the summary shows only
                // the day and month.
                val startDateLabel = yearlessFormat.format(pillPlan.startDate)
                // The time pattern follows the device's 24-hour setting, giving for example 14:05
                // with HH:mm or 02:05 PM with hh:mm a in an English locale, and it uses the
                // context's current locale rather than the resource locale used above.
                val timeFormat = DateTimeFormatter.ofPattern(
                    if (DateFormat.is24HourFormat(localeDataProvider.context)) "HH:mm" else "hh:mm a"
                ).withLocale(localeDataProvider.context.currentLocale)
                listOf(
                    GroupItem(
                        items = persistentListOf(
                            ToggleItem(OralDradario, true, SettingType.SWITCH, isPro = false),
                            ValueItem(
                                Pills, Direct(
                                    pillPlan.pillType.title
                                )
                            ),
                            ValueItem(
                                IntakeStartDate, Direct(
                                    startDateLabel
                                ), false
                            ),
                            SectionItem(
                                settingsKey = ChangeDradario,
                                isFirst = true
                            )
                        ),
                        titleRes = R.string.oc_settings_section_summary
                    ),
                    GroupItem(
                        items = buildList<SettingsItem> {
                            // The reminder switch is always present; its detail rows follow only
                            // when the switch is on.
                            add(
                                ToggleItem(
                                    DradarioReminder,
                                    pillPlan.reminderEnabled,
                                    SettingType.SWITCH,
                                    isPro = false
                                )
                            )
                            if (pillPlan.reminderEnabled) {
                                add(
                                    ValueItem(
                                        DradarioReminderTime,
                                        Direct(timeFormat.format(pillPlan.reminderTime)),
                                        false
                                    )
                                )
                                // A blank custom text falls back to the default string resource;
                                // otherwise the text is shown as entered.
                                add(
                                    ValueItem(
                                        PillReminderText,
                                        pillPlan.takePillText.ifBlank { null }
                                            ?.let(::Direct) ?: Res(R.string.pill_reminder_default_text)
                                    )
                                )
                                // A placebo reminder text row appears only for pill types that
                                // have a placebo period.
                                if (pillPlan.pillType.hasPlaceboPeriod)
                                    add(
                                        ValueItem(
                                            PlaceboReminderText,
                                            pillPlan.takePlaceboText.ifBlank { null }
                                                ?.let(::Direct) ?: Res(R.string.placebo_reminder_default_text)
                                        )
                                    )
                                // For unpaid users the repeat switch shows as off and is marked
                                // pro, whatever value is stored in the plan.
                                add(
                                    ToggleItem(
                                        ReminderRepeatUntilIntake,
                                        if (isMediumPaidMode)
                                            pillPlan.repeatUntilIntakeEnabled
                                        else false,
                                        SettingType.SWITCH,
                                        isPro = !isMediumPaidMode
                                    )
                                )
                            }
                        }.toPersistentList(),
                        titleRes = R.string.dradario_reminder_section_summary
                    ),
                    GroupItem(
                        items = buildList<SettingsItem> {
                            // The refill switch likewise reads as off and is marked pro for unpaid
                            // users.
                            add(
                                ToggleItem(
                                    RefillReminder,
                                    if (isMediumPaidMode) pillPlan.refillReminderEnabled
                                    else false,
                                    SettingType.SWITCH,
                                    isPro = !isMediumPaidMode
                                )
                            )
                            // Refill details need both the stored flag and paid status, so a
                            // stored enabled flag on an unpaid profile shows no detail rows.
                            if (pillPlan.refillReminderEnabled && isMediumPaidMode) {
                                // Days ahead maps 0 to the same-day text and 7 to the week-ahead
                                // text; any other count, for example 3, goes to PluralText with
                                // that number.
                                add(
                                    ValueItem(
                                        RefillRemindDaysAhead,
                                        when (pillPlan.refillDaysAhead) {
                                            0 -> Res(R.string.reminder_same_day)
                                            7 -> Res(R.string.reminder_week_ahead)
                                            else -> PluralText(pillPlan.refillDaysAhead)
                                        }
                                    )
                                )
                                add(
                                    ValueItem(
                                        RefillTime,
                                        Direct(timeFormat.format(pillPlan.refillReminderTime)),
                                        false
                                    )
                                )
                                // A blank refill text falls back to the default refill string.
                                add(
                                    ValueItem(
                                        RefillText,
                                        pillPlan.refillReminderText.ifBlank { null }
                                            ?.let(::Direct) ?: Res(R.string.refill_reminder_default_text)
                                    )
                                )
                            }
                        }.toPersistentList(),
                        titleRes = R.string.dradario_refill_reminder_section_summary
                    ),
                )
            },
            isDradarioTypeChanged || isPlanChanged
        )
    }
    return settingsContent
}

/**
 * Copies the given list into a persistent list and pairs it with the view model's screen title and
 * both dialog states; the settingsKey is passed through unchanged.
 */
internal fun SettingsViewModel.buildSettingsViewState(
    settings: List<SettingsItem>,
    settingsKey: String,
    dialogState: DialogViewState,
    timePickerDialogState: DialogViewState
): SettingsViewState {
    val result = SettingsViewState(
        title = screenTitle,
        settings = settings.toPersistentList(),
        dialogState = dialogState,
        timePickerDialogState = timePickerDialogState,
        settingsKey = settingsKey
    )
    return result
}
