/*
 * Course route by id, with "course" as its RouteBase argument.
 */
package chat3

data class OpenCourse(val id: String): RouteBase("course")
