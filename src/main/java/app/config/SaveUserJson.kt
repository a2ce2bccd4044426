/*
 * Inside a DataStore edit, stores phase highlights request params as JSON under the phase
 * highlights cache key, using the owning AppPreferences' Json; saveHighlightsRequestParams is the
 * caller. The phase and goal are reduced to their keyValue strings, and the phase stays null when
 * the request has none. Writing replaces any earlier entry, and a null request removes it.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import app.datastore.cache.PhaseHighlightsRequestParamsCache
import highlight.PhaseHighlightsRequestParams

class SaveUserJson(
    private val request: PhaseHighlightsRequestParams?,
    private val app: AppPreferences,
) {
    fun run(scope: MutablePreferences) {
        // если параметров нет — очищаем ключ
        if (request == null) {
            scope.remove(PreferenceKeys.phaseHighlightsParamsCacheKey)
            // Returning here keeps the later write from running on a null request.
            return
        }

        // иначе кодируем в кэш-объект и сериализуем
        scope[PreferenceKeys.phaseHighlightsParamsCacheKey] =
            app.json.encodeToString(
                PhaseHighlightsRequestParamsCache.serializer(),
                PhaseHighlightsRequestParamsCache(
                    phase = request.cyclePhase?.keyValue,
                    phaseDay = request.phaseDay,
                    userGoal = request.userGoal.keyValue,
                    excludeAdultContent = request.excludeAdultContent,
                    firstSession = request.firstSession,
                    funnelTopic = request.funnelTopic
                )
            )
    }
}
