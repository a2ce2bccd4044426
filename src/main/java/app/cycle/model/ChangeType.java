/*
 * Pairs each change kind with a lowercase string key read through getKey; a fixed entries list is
 * built once from values() and returned by getEntries.
 */
package app.cycle.model;

import org.jetbrains.annotations.NotNull;

public enum ChangeType {
    ADDED("added"),
    DELETED("deleted");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    /**
     * Points at the shared StatusFinder.INSTANCE rather than creating a new object.
     */
    @NotNull
    public static final StatusFinder Companion = StatusFinder.INSTANCE;

    @NotNull
    private final String key;

    @NotNull
    public final String getKey() {
        return this.key;
    }

    ChangeType(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
