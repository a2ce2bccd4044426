package course.video

/**
 * What the video player reports to its view model.
 */
sealed interface Action
