package app.cycle.model;

import org.jetbrains.annotations.NotNull;

public enum ChartPosition {
    Top,
    Bottom,
    Start,
    End;

    /**
     * Snapshot of values() in declaration order: Top, Bottom, Start, End.
     */
    private static final Db.a_2 $ENTRIES = app.compose.util.L_2.D(values());

    private ChartPosition() {
    }

    @NotNull
    public static Db.a_2 getEntries() {
        return $ENTRIES;
    }
}
