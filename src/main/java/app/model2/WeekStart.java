/*
 * Choice of the first day of the week. Each choice pairs a label resource id and a lowercase key
 * with the matching java.time DayOfWeek, returned by getDayOfWeek. ENTRIES keeps declaration
 * order, Monday then Sunday.
 */
package app.model2;

import cyvinia.menstruationtracker.fertilityapp.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import java.time.DayOfWeek;

import org.jetbrains.annotations.NotNull;

public enum WeekStart {
    Monday(R.string.week_first_day_monday, "monday", DayOfWeek.MONDAY),
    Sunday(R.string.week_first_day_sunday, "sunday", DayOfWeek.SUNDAY);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final KeyLookupK Companion = new KeyLookupK();
    private final int resId;
    @NotNull
    private final String key;
    /**
     * Example: Sunday.getDayOfWeek() returns DayOfWeek.SUNDAY, while its key is the string
     * "sunday".
     */
    @NotNull
    private final DayOfWeek dayOfWeek;


    public final int getResId() {
        return this.resId;
    }

    WeekStart(int resId, String key, DayOfWeek dayOfWeek) {
        this.resId = resId;
        this.key = key;
        this.dayOfWeek = dayOfWeek;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final DayOfWeek getDayOfWeek() {
        return this.dayOfWeek;
    }

    /**
     * Returns the same string as getKeyValue, typed as Object.
     */
    public Object getKey() {
        return getKeyValue();
    }

    @NotNull
    public String getKeyValue() {
        return this.key;
    }
}
