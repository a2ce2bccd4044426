package app.cycle.model;

import org.jetbrains.annotations.NotNull;

public enum ContentType {
    Highlight("highlight"),
    Article("article"),
    Collection("collection"),
    /**
     * Keys do not follow constant names: Chat maps to chatbot, MedicalExpert to camelCase
     * medicalExpert.
     */
    Chat("chatbot"),
    MedicalExpert("medicalExpert"),
    Course("course");

    private static final Db.a_2 $ENTRIES = app.compose.util.L_2.D(values());
    @NotNull
    public static final ContentTypeCompanion Companion = new ContentTypeCompanion();

    @NotNull
    private final String key;

    @NotNull
    public String getKeyValue() {   
        String key = this.key;
        return key;
    }

    /**
     * Returns the same string as getKeyValue, typed as Object.
     */
    public Object getKey() {
        return getKeyValue();
    }


    ContentType(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public static Db.a_2 getEntries() {
        return $ENTRIES;
    }
}
