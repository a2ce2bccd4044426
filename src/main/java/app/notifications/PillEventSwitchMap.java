package app.notifications;

import reminders.PillReminderType;

/**
 * Maps PillReminderType ordinals to switch case numbers 1 to 5; an ordinal not listed stays 0.
 */
public abstract class PillEventSwitchMap {
    public static final int[] $SwitchMap$reminders$PillReminderType;

    static {
        int[] is = new int[PillReminderType.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is ignored so class setup
        // still finishes.
        try {
            is[PillReminderType.RepeatUntilIntake.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PillReminderType.TakePill.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PillReminderType.TakePlacebo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PillReminderType.PillFreePeriod.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[PillReminderType.PillsRefill.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$reminders$PillReminderType = is;
    }
}
