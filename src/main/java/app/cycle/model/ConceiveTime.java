/*
 * Describes how long a user has been trying to conceive, each constant carrying a stored key, a
 * string resource for its label and a separate analytics key. getKey returns the same string as
 * getKeyValue, only typed as Object.
 */
package app.cycle.model;

import cyvinia.menstruationtracker.fertilityapp.R;

import org.jetbrains.annotations.NotNull;

public enum ConceiveTime {
    JustStarted("just_started", R.string.conceive_time_just_started, "getting_started"),
    OneTheeMonths("to_3_months", R.string.conceive_time_1_3_months, "less_3_months"),
    FourSixMonths("to_6_months", R.string.conceive_time_4_6_months, "less_6_months"),
    SevenTwelveMonths("to_12_months", R.string.conceive_time_7_12_months, "less_12_months"),
    OverYear("over_year", R.string.conceive_time_over_year, "more_than_1_year");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final ConceiveTimeParser Companion = new ConceiveTimeParser();

    @NotNull
    private final String key;
    /**
     * Differs from key for every constant, e.g. OneTheeMonths stores "to_3_months" but reports
     * "less_3_months", so the two must not be swapped.
     */
    @NotNull
    private final String analyticsKey;
    private final int resId;

    @NotNull
    public String getKeyValue() {   
        String key = this.key;
        return key;
    }

    public Object getKey() {
        return getKeyValue();
    }

    @NotNull
    public final String getAnalyticsKey() {
        return this.analyticsKey;
    }


    public final int getResId() {
        return this.resId;
    }

    /**
     * Takes resId before analyticsKey, unlike the field order, so new constants list key,
     * resource, then analytics key.
     */
    ConceiveTime(@NotNull String key, int resId, @NotNull String analyticsKey) {
        this.key = key;
        this.resId = resId;
        this.analyticsKey = analyticsKey;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
