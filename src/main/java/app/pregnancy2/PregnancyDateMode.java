/*
 * Three ways the pregnancy date can be set; getEntries returns an EnumEntries list built once,
 * after the constants exist.
 */
package app.pregnancy2;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PregnancyDateMode {
    GestationalAge, DueDate, None;

    private static final EnumEntries<PregnancyDateMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PregnancyDateMode> getEntries() {
        return ENTRIES;
    }
}
