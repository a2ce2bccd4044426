/*
 * Enumerates four message formats: plain text, Markdown, HTML and error. getEntries returns a list
 * built once from values() when the class loads.
 */
package app.chat.feedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MessageFormat {
    PLAIN_TEXT,
    MARKDOWN,
    HTML,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return MessageFormat.$ENTRIES;
    }
}
