package app.dradario;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DradarioType {
    /**
     * Keys equal the non-null dradarioTypeKey values in DradarioMethod, apart from
     * "none", so keep both lists in step.
     */
    Pill("pill"),
    IUD("iud"),
    Implant("implant"),
    Injection("injection"),
    VaginalRing("vaginal_ring"),
    Patch("patch");
    
    /**
     * Built once from values(), so getEntries does not copy the array on each call.
     */
    private static final EnumEntries<DradarioType> entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;

    private DradarioType(String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    @NotNull
    public static EnumEntries<DradarioType> getEntries() {
        return entries;
    }
}
