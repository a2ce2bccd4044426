package app.model3;

import org.jetbrains.annotations.NotNull;

import app.compose.util.ComposeHelpersKt;
import enums.EnumEntryList;

public enum ExpandState {
    EXPANDED, COLLAPSED;

    /**
     * Built once from values(), in order EXPANDED, then COLLAPSED.
     */
    private static final EnumEntryList entries = ComposeHelpersKt.toEnumEntries(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }
}
