package home

import app.config.AppPreferences
import app.config.PreferenceKeys
import app.content2.ContentRequestParams
import app.cycle.model.CycleDayType
import app.cycle4.ContentRepository
import app.cycles.DateTimeUtils
import app.datastore.cache.ContentRequestParamsCache
import app.model2.PregnancyGoal
import state.ResourceSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveContentUseCase(
    private val contentRepository: ContentRepository,
) : ResourceSource<Flow<ContentRequestParams?>>() {
    override fun invoke(): Flow<ContentRequestParams?> {
        val preferences = contentRepository.prefsDataSource as AppPreferences
        val data = with(preferences) { context.dataStore }.data
        // The last stored ContentRequestParams, read back from the cache that saveContentRequestParams
        // writes; null while none was stored.
        return data.map { prefs ->
            prefs[PreferenceKeys.contentRequestParamsCacheKey]?.let {
                val cache = preferences.json.decodeFromString<ContentRequestParamsCache>(it)
                ContentRequestParams(
                    excludeAdultContent = cache.excludeAdultContent,
                    userGoal = PregnancyGoal.Companion.transform(cache.userGoal),
                    cyclePhase = CycleDayType.Companion.parseOrNull(cache.cyclePhase) ?: CycleDayType.None,
                    funnelTopic = cache.funnelTopic,
                    requestTime = DateTimeUtils.epochMillisToDateTime(cache.requestTime),
                )
            }
        }
    }
}
