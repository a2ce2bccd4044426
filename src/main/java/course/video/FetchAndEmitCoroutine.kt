/*
 * Fetches the video for viewModel.videoId through getCourseVideoById and emits the resulting
 * string to the collector; failures propagate uncaught.
 */
package course.video

import kotlinx.coroutines.flow.FlowCollector

class FetchAndEmitCoroutine(
    private val collector: FlowCollector<String>,
    private val viewModel: CourseVideoViewModel
) {
    suspend fun run() {
        val videoId = viewModel.videoId
        val video = viewModel.getCourseVideoById.invoke(videoId)
        collector.emit(video)
    }
}
