package app.chat.feedback;

import app.compose.util.ComposeHelpersKt;

import enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum MessageFormat {
    PLAIN_TEXT,
    MARKDOWN,
    HTML,
    ERROR;

    /**
     * Entries keep declaration order: PLAIN_TEXT, MARKDOWN, HTML, ERROR.
     */
    private static final EnumEntries $ENTRIES = ComposeHelpersKt.entriesOf(values());

    @NotNull
    public static EnumEntries getEntries() {
        return MessageFormat.$ENTRIES;
    }
}
