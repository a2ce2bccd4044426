package app.notify

/**
 * The cycle reminders the user can switch on, each with its own stored settings under [key];
 * analyticsName is the constant's name, as for the pill reminders of NotificationType.
 */
enum class NotificationType2(val key: String) {
    PeriodStart("period_start"),
    PeriodEnd("period_end"),
    PeriodInCoupleOfDays("period_in_couple_of_days"),
    PeriodDelay("period_delay"),
    FertilityStart("fertility_start"),
    FertilityEnd("fertility_end"),
    OvulationToday("ovulation_today"),
    WeDecodeReady("we_decode_ready"),
    DailyTip("daily_tip"),
    EveningTracking("evening_tracking"),
    DailyLog("daily_log"),
    DailyLogPregnancy("daily_log_pregnancy"),
    FirstPeriodLog("first_period_log"),
    DailyHighlight("daily_highlight");

    val analyticsName: String get() = name
}
