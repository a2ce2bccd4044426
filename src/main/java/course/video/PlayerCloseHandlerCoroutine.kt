/*
 * On a CloseEvent with a loaded sourceElement, tracks a courses__player__close event with time
 * spent, watched fraction and status. For every event, it then launches ProcessActionContinuation
 * on the IO dispatcher through launchWithLoading.
 */
package course.video

import kotlinx.coroutines.Dispatchers

import java.time.LocalTime
import java.time.temporal.ChronoUnit

class PlayerCloseHandlerCoroutine(
    private val event: PlayerEvent,
    private val viewModel: CourseVideoViewModel
) {
    suspend fun run() {
        if (event is CloseEvent) {
            val video = viewModel.sourceElement
            if (video != null) {
                // floorMod by a day's seconds keeps the result non-negative across midnight, e.g.
                // 23:59:50 to 00:00:10 gives -86380, and floorMod(-86380, 86400) = 20.
                val timeSpentSec = Math.floorMod(ChronoUnit.SECONDS.between(viewModel.startedAt, LocalTime.now()), ChronoUnit.DAYS.duration.seconds).toInt()
                val params = buildMap<String, Any> {
                    put("time_spent", timeSpentSec)
                    val state = viewModel.initialPosition.toFloat() / video.videoDurationSec
                    // A fraction of 0.95 or more counts as finished, e.g. 58 of 60 s gives about
                    // 0.97.
                    val status = if (state >= 0.95f) "finished" else "closed"
                    put("state", state)
                    put("status", status)
                }
                viewModel.trackEvent("courses__player__close", params)
            }
        }
        viewModel.launchWithLoading(
            Dispatchers.IO,
            block = { ProcessActionContinuation(viewModel)() }
        )
    }
}
