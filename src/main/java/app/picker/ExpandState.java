/*
 * Two states for an expandable element; getEntries returns Expanded then Collapsed, built once
 * when the class loads.
 */
package app.picker;

import org.jetbrains.annotations.NotNull;



/** Expanded or collapsed state. */
public enum ExpandState {
    Expanded,
    Collapsed;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
