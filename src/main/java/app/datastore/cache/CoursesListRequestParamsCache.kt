/*
 * Serializable course-list request parameters stored under snake_case keys.
 */
package app.datastore.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A plain class, so instances compare by identity.
 */
@Serializable
class CoursesListRequestParamsCache(
    @SerialName("exclude_adult_content") val excludeAdultContent: Boolean,
    @SerialName("user_goal") val userGoal: String,
    @SerialName("request_time") val requestTime: Long,
)
