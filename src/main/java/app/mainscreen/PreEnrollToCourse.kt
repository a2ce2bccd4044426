/*
 * Screen action carrying a course that the pre-enroll popup shows and subscribes to.
 */
package app.mainscreen

import app.content2.CoursePreviewUiModel

data class PreEnrollToCourse(
    val course: CoursePreviewUiModel
) : MainScreenAction
