/*
 * Enum of cycle kinds, each carrying a lowercase string value. getEntries returns the entries list
 * that the static block builds once from values().
 */
package app.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CycleKind {
    PREGNANCY("pregnancy"),
    PMS("pms"),
    OVULATION("ovulation");
    
    private static final EnumEntries entries;
    @NotNull
    private final String value;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

    private CycleKind(String str) {
        this.value = str;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
