/*
 * Exit event carrying one showCalendarWidgetAnimation flag, compared by value.
 */
package app.bbt;

public final class BbtExitWithAnimation implements BbtExit {
    public final boolean showCalendarWidgetAnimation;

    public BbtExitWithAnimation(boolean showCalendarWidgetAnimation) { this.showCalendarWidgetAnimation = showCalendarWidgetAnimation; }

    @Override
    public final String toString() { return "Exit(showCalendarWidgetAnimation=" + showCalendarWidgetAnimation + ")"; }

    @Override
    public final int hashCode() { return Boolean.hashCode(showCalendarWidgetAnimation); }

    @Override
    public final boolean equals(Object other) { return this == other || (other instanceof BbtExitWithAnimation o && this.showCalendarWidgetAnimation == o.showCalendarWidgetAnimation); }
}
