/*
 * Marker interface with no members, implemented by event types such as SimpleCourseEvent.
 */
package app.course;

public interface CourseEvent {
}
