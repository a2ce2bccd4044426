/*
 * Enumerates the reminder notifications. Each one pairs a title string resource and a text string
 * resource with an analytics name equal to its constant name. TakePill and RepeatUntilIntake share
 * the same title and text. getKey and getKeyValue both return the ordinal as an Integer, so keys
 * run from 0 for TakePill to 4 for PillsRefill and change if the constants are reordered.
 */
package app.notify;

import cyvinia.menstruationtracker.fertilityapp.R;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    TakePill(R.string.notification_take_pill_title, R.string.notification_take_pill_text),
    TakePlacebo(R.string.notification_take_placebo_title, R.string.notification_take_placebo_text),
    PillFreePeriod(R.string.notification_pill_free_period_start_title, R.string.notification_pill_free_4_days_start_text),
    RepeatUntilIntake(R.string.notification_take_pill_title, R.string.notification_take_pill_text),
    PillsRefill(R.string.notification_pills_refill_title, R.string.notification_pills_refill_text);

    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String analyticsName;
    private final int textResId;
    private final int titleResId;

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    @NotNull
    public final String getAnalyticsName() {
        return this.analyticsName;
    }

    public final boolean getOpensSymptomsScreen() {
        // Every type opens the symptoms screen except PillFreePeriod and PillsRefill; a new
        // two-element array is built on each call.
        return !ArraysKt.contains(new NotificationType[]{PillFreePeriod, PillsRefill}, this);
    }

    public final int getTextResId() {
        return this.textResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    public Object getKey() {
        return getKeyValue();
    }

    @NotNull
    public Integer getKeyValue() {
        // Keys are positional, for example PillFreePeriod is 2, so anything that stores keys
        // depends on this declaration order.
        return Integer.valueOf(ordinal());
    }

    NotificationType(int titleResId, int textResId) {
        this.titleResId = titleResId;
        this.textResId = textResId;
        this.analyticsName = name();
    }
}
