/*
 * Seven constants, None among them. Each one pairs a label resource id with a lowercase key,
 * returned by getKeyValue and, as Object, by getKey. ENTRIES lists them in declaration order, and
 * a Companion instance is created with the class.
 */
package app.model2;

import cyvinia.menstruationtracker.fertilityapp.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DradarioType {
    /**
     * None is an ordinary constant, with its own resource and the key "none".
     */
    None(R.string.dradario_none, "none"),
    Pill(R.string.dradario_pill, "pill"),
    IUD(R.string.dradario_iud, "iud"),
    Implant(R.string.dradario_implant, "implant"),
    Injection(R.string.dradario_injection, "injection"),
    VaginalRing(R.string.dradario_vaginal_ring, "vaginal_ring"),
    Patch(R.string.dradario_patch, "patch");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final KeyLookupA Companion = new KeyLookupA();
    /**
     * Android string resource id for the label.
     */
    private final int resId;
    @NotNull
    private final String key;


    public final int getResId() {
        return this.resId;
    }

    DradarioType(int resId, String key) {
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
