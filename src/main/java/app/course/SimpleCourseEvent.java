/*
 * Two distinct stateless event constants, each equal only to itself because equals is not
 * overridden.
 */
package app.course;

public final class SimpleCourseEvent implements CourseEvent {

    public static final SimpleCourseEvent first = new SimpleCourseEvent();
    public static final SimpleCourseEvent second = new SimpleCourseEvent();
}
