/*
 * Action carrying a float fraction, compared with Float.compare, so NaN equals NaN while 0.0f and
 * -0.0f are unequal.
 */
package app.course;

public final class OverviewTabScroll implements CourseAction2 {

    public final float fraction;

    public OverviewTabScroll(float f) {
        this.fraction = f;
    }


    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof OverviewTabScroll))
            return false;
        var that = (OverviewTabScroll) o;
        return Float.compare(this.fraction, that.fraction) == 0;
    }

    public final int hashCode() {
        // Float.hashCode follows the same rules as Float.compare, so equal instances hash equally.
        return Float.hashCode(this.fraction);
    }

    public final String toString() {
        return new StringBuilder("OverviewTabScrollMilestone(fraction=").append(fraction).append(')').toString();
    }
}
