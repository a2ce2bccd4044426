package app.chat.feedback;

import app.compose.util.ComposeHelpersKt;

import enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum Reaction {
    LIKE,
    DISLIKE;

    /**
     * Entries keep declaration order: LIKE, then DISLIKE.
     */
    private static final EnumEntries $ENTRIES = ComposeHelpersKt.entriesOf(values());

    @NotNull
    public static EnumEntries getEntries() {
        return Reaction.$ENTRIES;
    }
}
