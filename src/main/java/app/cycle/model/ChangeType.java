package app.cycle.model;

import org.jetbrains.annotations.NotNull;

public enum ChangeType {
    ADDED("added"),
    DELETED("deleted");

    private static final Db.a_2 $ENTRIES = app.compose.util.L_2.D(values());
    @NotNull
    public static final ChangeTypeCompanion Companion = new ChangeTypeCompanion();

    @NotNull
    private final String key;

    /**
     * Unlike the other keyed enums here, getKey is final and typed String, with no getKeyValue.
     */
    @NotNull
    public final String getKey() {
        return this.key;
    }

    ChangeType(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public static Db.a_2 getEntries() {
        return $ENTRIES;
    }
}
