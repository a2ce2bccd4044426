/*
 * Navigation value holding a week number; equality and hashing use only that number, so two
 * SelectDay(3) instances are equal and share a hash.
 */
package app.cycle.planner;

public final class SelectDay implements NavTypes {
    public final int weekNumber;

    public SelectDay(int weekNumber) {
        this.weekNumber = weekNumber;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectDay)) {
            return false;
        }
        return this.weekNumber == ((SelectDay) obj).weekNumber;
    }

    public final int hashCode() {
        return Integer.hashCode(this.weekNumber);
    }

    public final String toString() {
        // Produces text such as SelectDay(weekNumber=3).
        return new StringBuilder("SelectDay(weekNumber=").append(this.weekNumber).append(')').toString();
    }
}
