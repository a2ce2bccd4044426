/*
 * Enum of account states. Each state carries a lowercase string key, returned by getKeyValue and,
 * typed as Object, by getKey. ENTRIES and a Companion instance are built once when the class
 * loads.
 */
package app.model2;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AccountStatus {
    Anonymous("anonymous"),
    EmailRegistered("email_registered"),
    EmailNotConfirmed("email_not_confirmed"),
    GoogleRegistered("google_registered"),
    AppleRegistered("apple_registered");

    /**
     * Built from values() a single time, so getEntries returns the same list, in declaration
     * order, on each call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final KeyLookupC Companion = new KeyLookupC();

    @NotNull
    private final String key;

    AccountStatus(String key) {
        this.key = key;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public Object getKey() {
        return getKeyValue();
    }

    @NotNull
    public String getKeyValue() {
        return this.key;
    }
}
