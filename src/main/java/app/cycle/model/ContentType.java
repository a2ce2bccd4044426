/*
 * Maps content kinds to the string keys returned by getKeyValue and, typed as Object, by getKey;
 * keys need not match constant names, as Chat stores "chatbot".
 */
package app.cycle.model;

import org.jetbrains.annotations.NotNull;

public enum ContentType {
    Highlight("highlight"),
    Article("article"),
    Collection("collection"),
    Chat("chatbot"),
    /**
     * Keeps the camel-case key "medicalExpert", unlike the lowercase keys around it.
     */
    MedicalExpert("medicalExpert"),
    Course("course");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final ContentTypeParser Companion = new ContentTypeParser();

    @NotNull
    private final String key;

    @NotNull
    public String getKeyValue() {   
        String key = this.key;
        return key;
    }

    public Object getKey() {
        return getKeyValue();
    }


    ContentType(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
