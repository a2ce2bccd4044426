/*
 * Saves playback progress every five seconds while the scope is active: after a first 5 s wait, it
 * sends videoId and initialPosition to updateCourseVideoProgress, then repeats.
 */
package course.video

import app.user.PlaybackParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PeriodicProgressSaver(
    private val viewModel: CourseVideoViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(5_000L)
            while (true) {
                // initialPosition is read again on each pass, so each save carries the latest
                // stored second.
                val params = PlaybackParams(viewModel.videoId, viewModel.initialPosition)
                viewModel.updateCourseVideoProgress.invoke(params)
                if (!scope.isActive) break
                delay(5_000L)
            }
            break
        }
    }
}
