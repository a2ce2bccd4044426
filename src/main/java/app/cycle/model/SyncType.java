/*
 * Names four sync kinds, each bound to a key ending in "_sync"; getKeyValue returns it as String
 * and getKey as Object. Constant names vary in style, so keys, not names, identify a kind.
 */
package app.cycle.model;

import org.jetbrains.annotations.NotNull;

public enum SyncType {
    User("user_sync"),
    LogsSync("logs_sync"),
    Dradario("dradario_sync"),
    PregnancySync("pregnancy_sync");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final EnumKeyResolver Companion = new EnumKeyResolver();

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

    SyncType(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
