/*
 * Serializes the chat request params to JSON and writes them into the preferences being edited
 * under the chats cache key. Each call replaces the earlier value.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import app.chat.model.ChatsRequestParams
import app.cycles.toEpochMillis
import app.datastore.cache.ChatsRequestParamsCache
import kotlinx.serialization.encodeToString

class SerializedReminderSaver(
    private val dataStore: AppPreferences,
    private val reminder: ChatsRequestParams
) {
    suspend fun save(prefs: MutablePreferences) {
        prefs[PreferenceKeys.chatsRequestParamsCacheKey] = dataStore.json.encodeToString(
            ChatsRequestParamsCache(
                cyclePhase = reminder.cyclePhase.keyValue,
                funnelTopic = reminder.funnelTopic,
                userGoal = reminder.userGoal.name,
                phaseDay = reminder.phaseDay,
                requestTime = reminder.requestTime.toEpochMillis(),
                excludeAdultContent = reminder.excludeAdultContent,
                loggedSymptoms = reminder.loggedSymptoms,
                pregnancyWeek = reminder.pregnancyWeek,
            )
        )
    }
}
