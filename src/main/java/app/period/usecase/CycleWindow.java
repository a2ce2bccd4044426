/*
 * Immutable cycle window: a length plus optional dates and Category marker, nulled by mask bits.
 */
package app.period.usecase;

import java.time.LocalDate;

import pregnancy2.Category;

public final class CycleWindow {
    public final LocalDate startDate;
    public final LocalDate endDate;
    public final int length;
    public final Category marker;

    // Bits 2, 4 and 8 of mask leave the matching argument unset (null)
    public CycleWindow(int length, LocalDate startDate, LocalDate endDate, Category marker, int mask) {
        // For example, mask 6 (2|4) nulls both dates but keeps marker; length is never masked, and
        // bit 1 is not checked.
        LocalDate startDate1 = (mask & 2) != 0 ? null : startDate;

        endDate = (mask & 4) != 0 ? null : endDate;
        marker = (mask & 8) != 0 ? null : marker;

        this.length = length;
        this.startDate = startDate1;
        this.endDate = endDate;
        this.marker = marker;
    }
}
