/*
 * Navigation argument carrying a selected week number; equality, hashing and printing all depend
 * on that single int.
 */
package app.navigation3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WeekNavArgs {
    public final int selectedWeek;

    public WeekNavArgs(int selectedWeek) {
        this.selectedWeek = selectedWeek;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeekNavArgs)) {
            return false;
        }
        return this.selectedWeek == ((WeekNavArgs) other).selectedWeek;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so week 3 hashes to 3.
        return Integer.hashCode(this.selectedWeek);
    }

    @NotNull
    public String toString() {
        // Prints, for example, NavArgs(selectedWeek=3); TypeNavArgs uses the same NavArgs prefix,
        // so the text does not tell the two classes apart.
        return new StringBuilder("NavArgs(selectedWeek=").append(this.selectedWeek).append(')').toString();
    }
}
