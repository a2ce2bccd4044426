/*
 * Serializes the courses list request params to JSON and stores them in the courses cache key of
 * the preferences being edited. Any earlier cache is overwritten.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import app.content2.CoursesListRequestParams
import app.cycles.toEpochMillis
import app.datastore.cache.CoursesListRequestParamsCache
import kotlinx.serialization.encodeToString

class SerializedCoursesSaver(
    private val dataStore: AppPreferences,
    private val courses: CoursesListRequestParams
) {
    suspend fun save(prefs: MutablePreferences) {
        // requestTime is stored as epoch millis, so readers must convert it back from a Long.
        prefs[PreferenceKeys.coursesListRequestParamsCacheKey] = dataStore.json.encodeToString(
            CoursesListRequestParamsCache(
                userGoal = courses.userGoal.keyValue,
                requestTime = courses.requestTime.toEpochMillis(),
                excludeAdultContent = courses.excludeAdultContent
            )
        )
    }
}
