/*
 * Fills one int table indexed by ChatEventType ordinal: SELECT 1, CLICK 2, ERROR 3, TEXT 4 and
 * TEXT_WITH_SUGGESTED_QUESTIONS 5.
 */
package chat3;

import app.chat.model.ChatEventType;

/** Ordinal-to-branch table used when switching over {@link ChatEventType}. */
public abstract class ChatInputTypeMapping {
    public static final int[] $SwitchMap$app$chat$messages$ChatInputType;

    static {
        // Sized by values(), so any constant not listed below reads 0.
        int[] mapping = new int[ChatEventType.values().length];
        // Each assignment sits in its own try, so if a constant is missing at run time its slot
        // stays 0 and the later entries are still filled.
        try {
            mapping[ChatEventType.SELECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ChatEventType.CLICK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ChatEventType.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ChatEventType.TEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ChatEventType.TEXT_WITH_SUGGESTED_QUESTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$chat$messages$ChatInputType = mapping;
    }
}
