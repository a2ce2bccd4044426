/*
 * Parcelable analytics context: course id, optional goal, lesson order, duration in seconds.
 */
package course.video

import android.os.Parcelable
import app.model2.PregnancyGoal
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoPlayerAnalyticsParams(val courseId: String, val userGoal: PregnancyGoal?, val lessonOrder: Int,
    val videoDurationSec: Int) : Parcelable
