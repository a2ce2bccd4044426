/*
 * Three-level enum, WARNING, ERROR and HIDDEN. getEntries returns the constant list built once
 * from values().
 */
package app.lazy;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum Severity {
    WARNING, ERROR, HIDDEN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
