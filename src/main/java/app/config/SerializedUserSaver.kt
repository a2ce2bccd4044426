/*
 * Keeps the symptom highlights cache key in step with the given params. Non-null params are
 * encoded as JSON and stored. Null params remove the key, so later reads find nothing.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import app.datastore.cache.SymptomHighlightsRequestParamsCache
import highlight.SymptomHighlightsRequestParams
import kotlinx.serialization.encodeToString

class SerializedUserSaver(
    private val dataStore: AppPreferences,
    private val session: SymptomHighlightsRequestParams?
) {
    suspend fun save(prefs: MutablePreferences) {
        // Because session is a private val, Kotlin smart-casts it to non-null inside this branch.
        if (session != null) {
            val userJson = dataStore.json.encodeToString(
                SymptomHighlightsRequestParamsCache(
                    userGoal = session.userGoal.keyValue,
                    cyclePhase = session.cyclePhase?.keyValue,
                    excludeAdultContent = session.excludeAdultContent,
                    symptoms = session.symptoms
                )
            )

            prefs[PreferenceKeys.symptomHighlightsParamsCacheKey] = userJson
        } else {
            // Remove
            prefs.remove(PreferenceKeys.symptomHighlightsParamsCacheKey)
        }
    }
}
