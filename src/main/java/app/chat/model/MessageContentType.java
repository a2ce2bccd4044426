/*
 * Lists four message content kinds, each carrying a lowercase string key that getType returns;
 * UNKNOWN is a regular constant like the others, and getEntries keeps declaration order from TEXT
 * to UNKNOWN.
 */
package app.chat.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

public enum MessageContentType {
    TEXT("text"),
    IMAGE("image"),
    AI_GENERATED("ai_generated"),
    UNKNOWN("unknown");

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    MessageContentType(@NotNull String type) {
        this.type = type;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}
