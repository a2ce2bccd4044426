/*
 * Four separate stateless CourseAction2 constants. With no equals override, each is equal only to
 * itself, so callers must compare against the specific constant.
 */
package app.course;

public final class CourseNoArgEvent implements CourseAction2 {

    public static final CourseNoArgEvent instanceOne = new CourseNoArgEvent();
    public static final CourseNoArgEvent instanceTwo = new CourseNoArgEvent();
    public static final CourseNoArgEvent instanceThree = new CourseNoArgEvent();
    public static final CourseNoArgEvent instanceFour = new CourseNoArgEvent();
}
