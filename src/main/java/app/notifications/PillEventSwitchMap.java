/*
 * Fills, once at class load, a table that turns NotificationType ordinals into the case numbers
 * named in the class comment, starting with RepeatUntilIntake as 1.
 */
package app.notifications;

import app.notify.NotificationType;

/**
 * Maps NotificationType ordinals to switch case numbers 1 to 5; an ordinal not listed stays 0.
 */
public abstract class PillEventSwitchMap {
    public static final int[] $SwitchMap$reminders$PillReminderType;

    static {
        // One slot per constant; a constant that raises NoSuchFieldError is skipped and its slot
        // stays 0.
        int[] is = new int[NotificationType.values().length];
        try {
            is[NotificationType.RepeatUntilIntake.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType.TakePill.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType.TakePlacebo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType.PillFreePeriod.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType.PillsRefill.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // For example, PillsRefill.ordinal() reads 5 and TakePlacebo reads 3.
        $SwitchMap$reminders$PillReminderType = is;
    }
}
