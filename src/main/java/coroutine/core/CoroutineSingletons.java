package coroutine.core;

import org.jetbrains.annotations.NotNull;

import enums.EnumEntries;

import app.compose.util.ComposeHelpersKt;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    /**
     * Built once from values(), so it lists the three constants in declaration order.
     */
    private static final EnumEntries ENTRIES = ComposeHelpersKt.toEnumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
