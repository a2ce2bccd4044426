/*
 * Enumerates five chat event kinds, each paired with a fixed lowercase string key that getType
 * returns; getEntries keeps declaration order, from CLICK to TEXT_WITH_SUGGESTED_QUESTIONS.
 */
package app.chat.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

/** Chat event types and their string keys. */
public enum ChatEventType {
    CLICK("click"),
    SELECT("select"),
    ERROR("error"),
    TEXT("text"),
    TEXT_WITH_SUGGESTED_QUESTIONS("text_with_suggested_questions");

    /**
     * Built once when the class loads, so every getEntries call returns this same list.
     */
    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    ChatEventType(String type) {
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
