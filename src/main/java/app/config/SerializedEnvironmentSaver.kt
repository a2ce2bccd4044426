/*
 * Encodes the symptom chat popup data as JSON and writes it into the preferences being edited,
 * replacing any earlier value.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import app.cycle.model.ChatCTAPopupForSymptomsData as ChatCtaPopupForSymptomsData
import app.cycles.toEpochMillis
import app.datastore.cache.ChatCtaPopupForSymptomsCache
import kotlinx.serialization.encodeToString

class SerializedEnvironmentSaver(
    private val dataStore: AppPreferences,
    private val environment: ChatCtaPopupForSymptomsData
) {
    suspend fun save(prefs: MutablePreferences) {
        prefs[PreferenceKeys.chatCtaPopupForSymptomsCacheKey] = dataStore.json.encodeToString(
            ChatCtaPopupForSymptomsCache(
                symptomIds = environment.symptomIds.map(String::toInt),
                date = environment.date.toEpochMillis()
            )
        )
    }
}
