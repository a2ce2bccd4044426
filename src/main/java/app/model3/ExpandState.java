/*
 * Two-value enum for expanded or collapsed state, whose entries list is built once at class load
 * from values() and returned unchanged.
 */
package app.model3;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ExpandState {
    EXPANDED, COLLAPSED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
