/*
 * Names two account data actions, deleting data and withdrawing consent, each with a snake_case
 * key returned by getKeyValue and, typed as Object, by getKey; entries are fixed at class load.
 */
package app.cycle.model;

import org.jetbrains.annotations.NotNull;

public enum DataAction {
    DeleteData("delete_data"),
    WithdrawConsent("withdraw_consent");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final EntryKeyMatcher Companion = new EntryKeyMatcher();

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
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
