/*
 * Two singleton NavTypes values, Start and End, told apart only by reference identity.
 */
package app.cycle.planner;

public final class DaySelection implements NavTypes{
    public static final DaySelection Start = new DaySelection();
    public static final DaySelection End = new DaySelection();
}
