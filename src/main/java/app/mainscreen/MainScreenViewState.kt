/*
 * Holds what the main screen renders: an optional course popup, a loading flag, the user goal and
 * an optional week.
 */
package app.mainscreen

import app.content2.CoursePreviewUiModel
import app.model2.PregnancyGoal

data class MainScreenViewState(
    val preEnrollToCoursePopupState: CoursePreviewUiModel?,
    val isCancellationPopupHasAmazonVariant: Boolean = false,

    val isLoading: Boolean,
    val userGoal: PregnancyGoal,
    val pregnancyWeek: Int? = null,
)
