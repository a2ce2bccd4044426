/*
 * Turns the cached last content request from the app's preferences data store into a flow of
 * ContentRequestParams, emitting null while none is cached.
 */
package home

import app.config.AppPreferences
import app.config.IndexedOwnerWrapper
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
    /**
     * Each snapshot is mapped anew: an unparsable phase falls back to CycleDayType.None and the
     * request time is converted from epoch millis.
     */
    override fun invoke(): Flow<ContentRequestParams?> {
        // The cast expects AppPreferences; any other preference source throws ClassCastException.
        val preferences = contentRepository.prefsDataSource as AppPreferences
        val data = with(preferences) { context.dataStore }.data
        // The last stored ContentRequestParams, read back from the cache that saveContentRequestParams
        // writes; null while none was stored.
        return IndexedOwnerWrapper(data, preferences, 3).map {
            (it as ContentRequestParamsCache?)?.let { cache ->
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
