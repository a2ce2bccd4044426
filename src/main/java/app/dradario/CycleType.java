/*
 * Lists the supported cycle schemes, each with a string key, a menstruation length and a total
 * cycle length.
 */
package app.dradario;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CycleType {
    /**
     * Arguments are key, menstruationLength, cycleLength: P21 gives 7 of 28, leaving 21, and P24
     * gives 4 of 28, leaving 24.
     */
    P21("21", 7, 28),
    P24("24", 4, 28),
    P21_7("21_7", 7, 28),
    P24_4("24_4", 4, 28),
    P28("28", 4, 28),
    /**
     * P91 is the only entry whose cycle length is not 28.
     */
    P91("91", 7, 91);
    
    /**
     * Built from values() once at class load, so getEntries returns this same list on every call.
     */
    private static final EnumEntries<CycleType> entries = EnumEntriesKt.enumEntries(values());
    private final int cycleLength;
    @NotNull
    private final String key;
    private final int menstruationLength;

    private CycleType(String key, int menstruationLength, int cycleLength) {
        this.key = key;
        this.menstruationLength = menstruationLength;
        this.cycleLength = cycleLength;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    public final int getMenstruationLength() {
        return this.menstruationLength;
    }

    public final int getCycleLength() {
        return this.cycleLength;
    }

    @NotNull
    public static EnumEntries<CycleType> getEntries() {
        return entries;
    }
}
