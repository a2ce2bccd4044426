/*
 * Serializes the content request params to JSON and stores them under the content params cache key
 * of the preferences being edited. Each call overwrites the earlier cache.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import app.content2.ContentRequestParams
import app.cycles.toEpochMillis
import app.datastore.cache.ContentRequestParamsCache
import kotlinx.serialization.encodeToString

class SerializedFlagSaver(
    private val dataStore: AppPreferences,
    private val flag: ContentRequestParams
) {
    suspend fun save(prefs: MutablePreferences) {
        // userGoal and cyclePhase are stored as their keyValue strings, and requestTime as epoch
        // millis.
        prefs[PreferenceKeys.contentRequestParamsCacheKey] = dataStore.json.encodeToString(
            ContentRequestParamsCache(
                userGoal = flag.userGoal.keyValue,
                cyclePhase = flag.cyclePhase.keyValue,
                funnelTopic = flag.funnelTopic,
                requestTime = flag.requestTime.toEpochMillis(),
                excludeAdultContent = flag.excludeAdultContent
            )
        )
    }
}
