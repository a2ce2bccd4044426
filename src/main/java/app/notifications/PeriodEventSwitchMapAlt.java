package app.notifications;

import reminders.CycleReminderType;

/**
 * Same enum as PeriodEventSwitchMap but numbered in another order, e.g. DailyHighlight is 1 here
 * and 10 there, so the two arrays are not interchangeable.
 */
public abstract class PeriodEventSwitchMapAlt {
    public static final int[] $SwitchMap$reminders$CycleReminderType;

    static {
        // A constant absent at run time is skipped through NoSuchFieldError and its slot stays 0.
        int[] is = new int[CycleReminderType.values().length];
        try {
            is[CycleReminderType.DailyHighlight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.DailyLog.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.FirstPeriodLog.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.PeriodInCoupleOfDays.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.PeriodStart.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.PeriodEnd.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.PeriodDelay.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.FertilityStart.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.OvulationToday.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[CycleReminderType.FertilityEnd.ordinal()] = 10;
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
