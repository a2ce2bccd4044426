package app.settings.state

/**
 * The items and sections of the settings screens (profile, cycle, pregnancy, notifications,
 * birth control). Screens switch over them and pass them on as navigation arguments.
 */
enum class SettingsItem {
    Birth, Calendar, ContraceptiveInjection, ContraceptivePatch, CreateAccount, CycleLength,
    CycleRegularity, DailyHighlight, DailyLog, DailyTip, DaysOnCalendar, DradarioNone, DradarioToggle,
    DradarioType, DueDate, Email, FAQ, FertilityEnd, FertilityStart, FertilityWindowPrediction,
    GestationalAge, GetPregnant, HealthAndCycle, IUD, Implant, IntakeStartDate, LutealPhase,
    LutealPhaseLength, ManageSubscription, MyData, MyGoal, Name, NotificationReminderTime,
    NotificationText, Notifications, NotificationsLog, OcPills, OralDradario, OvulationToday,
    PeriodDelay, PeriodEnd, PeriodInCoupleDays, PeriodLength, PeriodStart, PillReminderText, Pills,
    PlaceboReminderText, PlaceboRepeat, PregnancyDueDate, PregnancyGoal, PregnancySettings,
    PregnancyWeekStart, Privacy, Profile, RefillRemindDaysAhead, RefillReminderCheckbox,
    RefillReminderText, RefillReminderTime, Reminder, ReminderTime, ShowCycleDays, ShowFertPredict,
    SubscriptionTerms, Support, TermsOfUse, TrackCycle, TrackPregnancy, Units, UnitsMetric,
    UnitsSettings, VaginalRing, WeekStart, WeekStarts, YearOfBirth
}
