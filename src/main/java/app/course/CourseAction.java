/*
 * Stateless CourseAction2 singleton; with no equals override, it compares by identity.
 */
package app.course;

public final class CourseAction implements CourseAction2 {

    public static final CourseAction INSTANCE = new CourseAction();
}
