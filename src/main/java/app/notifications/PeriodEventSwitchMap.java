package app.notifications;

import reminders.CycleReminderType;

/**
 * Maps CycleReminderType ordinals to case numbers 1 to 12 for a switch; an unlisted ordinal stays
 * 0.
 */
public abstract class PeriodEventSwitchMap {
    public static final int[] $SwitchMap$reminders$CycleReminderType;

    static {
        // Sized by values().length so every ordinal of the enum indexes inside the array.
        int[] is = new int[CycleReminderType.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its slot at 0
        // and the rest still get filled.
        try {
            is[CycleReminderType.FirstPeriodLog.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.PeriodInCoupleOfDays.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.PeriodStart.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.PeriodEnd.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.PeriodDelay.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.FertilityStart.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.OvulationToday.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.FertilityEnd.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.DailyLog.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.DailyHighlight.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.DailyTip.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.DailyLogPregnancy.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$reminders$CycleReminderType = is;
    }
}
