/*
 * Receives calls from the player page's JavaScript and turns them into Compose state changes and
 * callbacks. Progress strings go to onProgress, and load statuses set statusState. The ended
 * status and control actions go to onAction. Callbacks are read from State at call time, so the
 * latest lambdas run.
 */
package course.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import android.util.Log
import android.webkit.JavascriptInterface

class VideoPlayerJsBridge(
    private val statusState: MutableState<VideoLoadState?>,
    private val onAction: State<(Action) -> Unit>,
    private val onProgress: State<(Int) -> Unit>
) {
    @JavascriptInterface
    fun progressUpdated(progress: String) {
        // toInt throws NumberFormatException for non-integer text such as "12.5".
        onProgress.value(progress.toInt())
    }

    @JavascriptInterface
    fun statusUpdated(status: String, params: String?) {
        when (status) {
            "loading" -> statusState.value = VideoLoadState.Loading
            "loaded" -> statusState.value = VideoLoadState.Loaded
            "loading_error" -> statusState.value = VideoLoadState.Error
            "ended" -> onAction.value(VideoEndedSignal)
            else -> Log.d("VideoPlayer", "unknown status: $status")
        }
    }

    @JavascriptInterface
    fun actionPerformed(action: String, params: String?) {
        onAction.value(PlayerControlsAction(action, params))
        Log.d("VideoPlayer", "actionPerformed: $action $params")
    }
}
