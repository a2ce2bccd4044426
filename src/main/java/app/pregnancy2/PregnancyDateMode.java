package app.pregnancy2;

import org.jetbrains.annotations.NotNull;

import app.compose.util.ComposeHelpersKt;

public enum PregnancyDateMode {
    GestationalAge, DueDate, None;

    /**
     * Built once from values(), so the entries follow declaration order.
     */
    private static final Db.a_2 ENTRIES = ComposeHelpersKt.toEnumEntries(values());

    @NotNull
    public static Db.a_2 getEntries() {
        return ENTRIES;
    }
}
