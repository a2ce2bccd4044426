package app.notify

import cyvinia.menstruationtracker.fertilityapp.R

/**
 * The cycle reminders the user can switch on, each with its own stored settings under [key];
 * analyticsName is the constant's name, as for the pill reminders of NotificationType.
 */
enum class NotificationType2 {
    PeriodStart,
    PeriodEnd,
    PeriodInCoupleOfDays,
    PeriodDelay,
    FertilityStart,
    FertilityEnd,
    OvulationToday,
    WeDecodeReady,
    DailyTip,
    EveningTracking,
    DailyLog,
    DailyLogPregnancy,
    FirstPeriodLog,
    DailyHighlight;

    /** The ordinal, as NotificationType's key: the reminders' notification ids are built from its digits. */
    val key: Int get() = ordinal

    val analyticsName: String get() = name

    /** The daily log reminders open the symptoms screen when tapped. */
    val opensSymptomsScreen: Boolean
        get() = this == DailyLog || this == DailyLogPregnancy || this == EveningTracking

    /** The period reminders open the calendar, where the period is logged. */
    val opensCalendarScreen: Boolean
        get() = this == PeriodStart || this == PeriodEnd || this == PeriodDelay || this == FirstPeriodLog

    companion object {
        /** The reminders that a user tracking a pregnancy gets. */
        val PREGNANCY_NOTIFICATIONS = listOf(DailyTip, DailyLogPregnancy, DailyHighlight)
    }

    /** The reminder's name as the settings list shows it; null gives no title line. */
    val titleResId: Int?
        get() = when (this) {
            PeriodStart -> R.string.settings_item_period_start
            PeriodEnd -> R.string.settings_item_period_end
            PeriodInCoupleOfDays -> R.string.settings_item_period_in_couple_days
            PeriodDelay -> R.string.settings_item_period_delay
            FertilityStart -> R.string.settings_item_fertility_start
            FertilityEnd -> R.string.settings_item_fertility_end
            OvulationToday -> R.string.settings_item_ovulation_today
            DailyTip -> R.string.settings_item_daily_tip
            DailyLog -> R.string.settings_item_daily_log
            DailyLogPregnancy -> R.string.settings_item_daily_log
            DailyHighlight -> R.string.settings_item_daily_highlight
            else -> null
        }

    /** The text shown when the user set none. */
    fun getDefaultTextResId(withDefault: Boolean): Int? = when (this) {
        PeriodStart -> R.string.notification_period_start_text
        PeriodEnd -> R.string.notification_period_end_text
        PeriodInCoupleOfDays -> R.string.notification_period_in_couple_of_days_text
        PeriodDelay -> R.string.notification_period_delay_text
        FertilityStart -> R.string.notification_fertility_start_text
        FertilityEnd -> R.string.notification_fertility_end_text
        OvulationToday -> R.string.notification_ovulation_today_text
        WeDecodeReady -> R.string.notification_we_decode_ready_text
        DailyTip -> R.string.notification_daily_tip_text
        EveningTracking -> R.string.notification_evening_tracking_text
        DailyLog -> R.string.notification_daily_log_text
        DailyLogPregnancy -> R.string.notification_daily_log_pregnancy_text
        FirstPeriodLog -> R.string.notification_first_period_log_text
        DailyHighlight -> R.string.notification_daily_highlight_text
    }
}
