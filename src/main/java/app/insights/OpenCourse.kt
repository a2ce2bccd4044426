/*
 * Action value carrying a course id and its details analytics parameters.
 */
package app.insights

import app.course.CourseDetailsAnalyticsParams

data class OpenCourse(
    val id: String,
    val analyticsParams: CourseDetailsAnalyticsParams,
) : HomeViewModel
