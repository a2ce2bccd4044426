/*
 * Four visibility levels from PUBLIC to PRIVATE; getEntries returns a list built once from
 * values().
 */
package app.navigation.compose;

import org.jetbrains.annotations.NotNull;

import app.compose.util.ComposeHelpersKt;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    @NotNull
    public static Db.a_2 getEntries() {
        return ENTRIES;
    }

    private static final Db.a_2 ENTRIES = ComposeHelpersKt.toEnumEntries(values());
}
