package app.cycle.model;

import org.jetbrains.annotations.NotNull;

/**
 * Two actions, each with a snake_case key; getKey returns that key as Object through getKeyValue.
 */
public enum DataAction {
    DeleteData("delete_data"),
    WithdrawConsent("withdraw_consent");

    private static final Db.a_2 $ENTRIES = app.compose.util.L_2.D(values());
    @NotNull
    public static final DataActionCompanion Companion = new DataActionCompanion();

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


    DataAction(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public static Db.a_2 getEntries() {
        return $ENTRIES;
    }
}
