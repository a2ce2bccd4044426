/*
 * Navigation event that opens course details by id, with analytics parameters.
 */
package app.navigation

import app.course.CourseDetailsAnalyticsParams

data class OpenCourseDetails(
    val id: String,
    val params: CourseDetailsAnalyticsParams,
) : NavigationEvent
