package app.notify

/**
 * The cycle and daily reminders a user can switch on, edit the text of and time. key names their
 * stored preferences (notification_enabled_/_text_/_time_ + key); analyticsName is the constant's
 * name, as for the pill reminders of NotificationType.
 */
enum class NotificationType2(val key: String) {
    DailyTip("daily_tip"),
    DailyLog("daily_log"),
    DailyHighlight("daily_highlight"),
    PeriodInCoupleOfDays("period_in_couple_of_days"),
    PeriodStart("period_start"),
    PeriodEnd("period_end"),
    PeriodDelay("period_delay"),
    FertilityStart("fertility_start"),
    FertilityEnd("fertility_end"),
    OvulationToday("ovulation_today"),
    WeDecodeReady("we_decode_ready"),
    EveningTracking("evening_tracking"),
    FirstPeriodLog("first_period_log");

    val analyticsName: String get() = name
}
