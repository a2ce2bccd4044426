/*
 * Builds, at class load, a second table from NotificationType2 ordinals to case numbers 1 to 12
 * for a switch, with its own order. DailyHighlight and DailyLog come first, then the period and
 * fertility events, then DailyTip and DailyLogPregnancy.
 */
package app.notifications;

import app.notify.NotificationType2;

public abstract class PeriodEventSwitchMapAlt {
    public static final int[] $SwitchMap$reminders$CycleReminderType;

    static {
        // One slot per constant, so any ordinal indexes in range; slots left unassigned read 0.
        int[] is = new int[NotificationType2.values().length];
        // A NoSuchFieldError on one constant is swallowed, leaving that slot at 0 while the other
        // assignments go on.
        try {
            is[NotificationType2.DailyHighlight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.DailyLog.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.FirstPeriodLog.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.PeriodInCoupleOfDays.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.PeriodStart.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.PeriodEnd.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.PeriodDelay.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.FertilityStart.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.OvulationToday.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.FertilityEnd.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.DailyTip.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType2.DailyLogPregnancy.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // Numbers differ from PeriodEventSwitchMap: DailyLog is 2 here and 9 there, so the two
        // tables are not interchangeable.
        $SwitchMap$reminders$CycleReminderType = is;
    }
}
