package app.cycle.model;

import org.jetbrains.annotations.NotNull;

public enum SyncType {
    /**
     * Keys differ from constant names, for example User maps to user_sync, so look up by key.
     */
    User("user_sync"),
    LogsSync("logs_sync"),
    Dradario("dradario_sync"),
    PregnancySync("pregnancy_sync");

    private static final Db.a_2 $ENTRIES = app.compose.util.L_2.D(values());
    @NotNull
    public static final SyncTypeCompanion Companion = new SyncTypeCompanion();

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

    SyncType(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public static Db.a_2 getEntries() {
        return $ENTRIES;
    }
}
