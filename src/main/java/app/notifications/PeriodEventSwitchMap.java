/*
 * Builds once, when the class loads, a table from NotificationType2 ordinals to small case
 * numbers, so code can switch on table[value.ordinal()]. The numbers follow the order the
 * constants are listed here, with FirstPeriodLog first.
 */
package app.notifications;

import app.notify.NotificationType2;

/**
 * Maps NotificationType2 ordinals to case numbers 1 to 12 for a switch; an unlisted ordinal stays
 * 0.
 */
public abstract class PeriodEventSwitchMap {
    public static final int[] $SwitchMap$reminders$CycleReminderType;

    static {
        // Sized by values().length, so every ordinal of NotificationType2 is in range and any slot
        // not assigned reads 0.
        int[] is = new int[NotificationType2.values().length];
        // Each assignment has its own try: a NoSuchFieldError on one constant leaves that slot at
        // 0 and still fills the rest.
        try {
            is[NotificationType2.FirstPeriodLog.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.PeriodInCoupleOfDays.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.PeriodStart.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.PeriodEnd.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.PeriodDelay.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.FertilityStart.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.OvulationToday.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.FertilityEnd.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.DailyLog.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.DailyHighlight.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.DailyTip.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.DailyLogPregnancy.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // The field is set only after every entry; for example, DailyHighlight.ordinal() indexes
        // to 10 and DailyLogPregnancy to 12.
        $SwitchMap$reminders$CycleReminderType = is;
    }
}
