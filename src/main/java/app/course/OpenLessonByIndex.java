/*
 * Action carrying a lesson index. Two instances are equal exactly when their indexes match, and
 * hashCode comes from the index alone, so the two methods agree.
 */
package app.course;

public final class OpenLessonByIndex implements CourseAction2 {

    public final int index;

    public OpenLessonByIndex(int i) {
        this.index = i;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OpenLessonByIndex)) {
            return false;
        }

        var that = (OpenLessonByIndex) other;

        return this.index == that.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    /**
     * For index 3 this gives "OpenLessonByIndex(index=3)".
     */
    public final String toString() {
        return "OpenLessonByIndex(" + "index=" + this.index + ')';
    }
}
