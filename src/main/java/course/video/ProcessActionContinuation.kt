/*
 * Saves the current video id and initialPosition as playback progress through
 * updateCourseVideoProgress.
 */
package course.video

import app.user.PlaybackParams

class ProcessActionContinuation(private val viewModel: CourseVideoViewModel) {

    suspend operator fun invoke() {
        viewModel.updateCourseVideoProgress(
            PlaybackParams(viewModel.videoId, viewModel.initialPosition)
        )
    }
}
