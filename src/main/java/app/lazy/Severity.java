package app.lazy;

import app.compose.util.ComposeHelpersKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum Severity {
    WARNING, ERROR, HIDDEN;

    /**
     * Built once, so getEntries does not copy values() on each call.
     */
    private static final EnumEntries entries = ComposeHelpersKt.toEnumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
