/*
 * Names four chart edges with no attached data; getEntries returns a list fixed at class load.
 */
package app.cycle.model;

import org.jetbrains.annotations.NotNull;

public enum ChartPosition {
    Top,
    Bottom,
    Start,
    End;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private ChartPosition() {
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
