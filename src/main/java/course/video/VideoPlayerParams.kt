/*
 * Parcelable arguments for opening a video: id, optional analytics, optional start second.
 */
package course.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoPlayerParams(val videoId: String, val analyticsParams: VideoPlayerAnalyticsParams?,
    val startFromSec: Int?) : Parcelable
