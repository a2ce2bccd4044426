/*
 * Defines three calendar layouts, each carrying two flags: whether a month grid is shown and
 * whether that month is being edited. MonthEditing is the only layout with both flags set.
 */
package app.calendar3;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CalendarLayout {
    MonthIdle(true, false),
    MonthEditing(true, true),
    Year(false, false);

    private final boolean isEditingState;
    private final boolean isMonthLayout;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Arguments come month first, then editing, while the fields are declared in the other order;
     * a swapped call would silently flip the meaning.
     */
    private CalendarLayout(boolean isMonthLayout, boolean isEditingState) {
        this.isMonthLayout = isMonthLayout;
        this.isEditingState = isEditingState;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final CalendarLayout getOppositeLayout() {
        // Toggling drops the editing flag: MonthEditing goes to Year, and Year always comes back
        // as MonthIdle.
        return this.isMonthLayout ? Year : MonthIdle;
    }

    public final boolean isEditingState() {
        return this.isEditingState;
    }

    public final boolean isMonthLayout() {
        return this.isMonthLayout;
    }
}
