package app.picker;

import org.jetbrains.annotations.NotNull;

import app.compose.util.ComposeHelpersKt;

/** Expanded or collapsed state. */
public enum ExpandState {
    Expanded,
    Collapsed;

    /**
     * Holds both constants in declaration order, Expanded first and Collapsed second.
     */
    private static final kotlin.enums.EnumEntries ENTRIES = ComposeHelpersKt.toEnumEntries(values());

    @NotNull public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
