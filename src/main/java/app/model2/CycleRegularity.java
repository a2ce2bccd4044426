/*
 * Three levels of cycle regularity. Each level pairs a string resource id for its label with a
 * lowercase key, returned by getKeyValue and, as Object, by getKey. ENTRIES holds the constants in
 * declaration order.
 */
package app.model2;

import cyvinia.menstruationtracker.fertilityapp.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CycleRegularity {
    /**
     * Constructor order is resource id first, then key.
     */
    Regular(R.string.cycle_regularity_regular, "regular"),
    Irregular(R.string.cycle_regularity_irregular, "irregular"),
    VeryIrregular(R.string.cycle_regularity_very_irregular, "very_irregular");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final KeyLookupE Companion = new KeyLookupE();
    /**
     * Android string resource id of the label shown for this level.
     */
    private final int resId;
    @NotNull
    private final String key;


    public final int getResId() {
        return this.resId;
    }

    CycleRegularity(int resId, String key) {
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
