/*
 * Three goals. Each goal pairs a label resource id with a lowercase key, returned by getKeyValue
 * and, as Object, by getKey. ENTRIES keeps declaration order.
 */
package app.model2;

import cyvinia.menstruationtracker.fertilityapp.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PregnancyGoal {
    /**
     * TrackCycle is the only goal given a case number in PregnancyGoalSwitchMap; that table reads
     * ordinal() at run time, so reordering these constants does not break it.
     */
    TrackCycle(R.string.goal_track_cycle, "track_cycle"),
    GetPregnant(R.string.goal_get_pregnant, "get_pregnant"),
    TrackPregnancy(R.string.goal_track_pregnancy, "track_pregnancy");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final KeyLookupI Companion = new KeyLookupI();
    private final int resId;
    @NotNull
    private final String key;


    public final int getResId() {
        return this.resId;
    }

    PregnancyGoal(int resId, String key) {
        this.resId = resId;
        this.key = key;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public Object getKey() {
        return getKeyValue();
    }

    @NotNull
    public String getKeyValue() {
        return this.key;
    }
}
