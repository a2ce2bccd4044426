/*
 * Names the eight conversation topics, each tied to a snake_case string key set in the
 * constructor; UNKNOWN is an ordinary constant with the key "unknown", and PREGNANCY is declared
 * last, so it comes last in getEntries.
 */
package app.chat.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

public enum ConversationTopic {
    DAILY_LOG("daily_log"),

    SYMPTOM("symptom"),

    TOPIC("topic"),

    CYCLE("cycle"),

    ASK_ME_ANYTHING("ask_me_anything"),

    MARKETING("marketing"),

    UNKNOWN("unknown"),

    PREGNANCY("pregnancy");

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;

    /**
     * Returns the same string as getKeyText, only typed as Object.
     */
    public Object getKey() {
        return getKeyText();
    }

    @NotNull
    public String getKeyText() {
        return key;
    }

    ConversationTopic(String key) {
        this.key = key;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
