package app.course

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Analytics parameters of the course details screen
 */
@Parcelize
data class CourseDetailsAnalyticsParams(
    val elementSource: String
) : Parcelable
