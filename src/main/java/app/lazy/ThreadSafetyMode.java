/*
 * Enum of three modes, SYNCHRONIZED, PUBLICATION and NONE, which LockModeSwitchMap numbers 1 to 3;
 * getEntries returns the cached list of constants.
 */
package app.lazy;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ThreadSafetyMode {
    SYNCHRONIZED, PUBLICATION, NONE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
