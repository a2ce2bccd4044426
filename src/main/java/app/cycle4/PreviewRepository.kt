package app.cycle4

import app.config.PrefsDataSource
import app.coroutine2.DbDataSource
import app.highlight.Highlight
import highlight.HighlightType
import highlight.PhaseHighlightsRequestParams
import app.highlight.PillType
import highlight.SymptomHighlightsRequestParams
import highlight.UnsupportedKey
import app.lambda.QueueFactory
import app.network.NetworkDataSource
import app.queue.ItemQueue
import kotlinx.coroutines.flow.combine as combineTwo
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PreviewRepository(
    val dbDataSource: DbDataSource,
    val prefsDataSource: PrefsDataSource,
    private val networkDataSource: NetworkDataSource,
) {

    private val writeQueue = ItemQueue(QueueFactory(24), 1)
    private val readQueue = ItemQueue<Highlight?>(QueueFactory(25), 2)

    suspend fun syncWeek() {
        prefsDataSource.saveHighlightsRequestParams(null as PhaseHighlightsRequestParams?)
        prefsDataSource.persistHighlights(null as List<String>?)
    }

    suspend fun syncDay() {
        prefsDataSource.saveSymptomHighlightsRequestParams(null as SymptomHighlightsRequestParams?)
        prefsDataSource.persistPreviews(null as List<String>?)
    }

    /**
     * Both values come from the same params stream; non-symptom params give null to null.
     */
    fun observeSettings() =
        prefsDataSource.highlightsRequestParams
            .map {
                if (it is SymptomHighlightsRequestParams) {
                    var type: PillType? = null
                    if (it.pillType != 0) {
                        // pillType 0 means no pill; otherwise it is a 1-based index, so 1 maps to
                        // PillType.entries[0].
                        type = PillType.entries[it.pillType - 1]
                    }
                    type
                } else null
            }
            .combineTwo(prefsDataSource.highlightsRequestParams
                .map {
                    if (it is SymptomHighlightsRequestParams) it.expertId else null
                }
            ) { pillType, expertId -> pillType to expertId }

    fun observePreviews(ids: List<String>): Flow<List<Highlight?>> {
        return dbDataSource
            .getPreviews2(ids)
    }

    suspend fun loadItem(id: String): Highlight? {
        val cached = dbDataSource.getHighlight(id)
        if (cached != null) {
            return cached
        }
        // A cache miss fetches and stores the item, so the next call is served from the database.
        val pair = networkDataSource.getHighlight(id)
        val item = pair.first
        val info = pair.second
        dbDataSource.saveHighlights(listOf(item))
        if (info != null) {
            dbDataSource.saveHighlightInfo(info)
        }
        return item
    }

    /**
     * Always goes to the network and stores nothing.
     */
    suspend fun fetchHighlight(id: String): Highlight {
        return networkDataSource.getHighlight(id).first
    }

    suspend fun refreshFeed(params: SymptomHighlightsRequestParams) {
        // If this call throws, nothing is written, so stored ids and params keep their old values.
        val list = networkDataSource.getSymptomHighlights(params)
        val ids: List<String> = list.map{it -> it.id}
        // Every feed item is marked paid from position 2, with no free leading items.
        val freeList = list.map { it.copy(paidFromPosition = 2) }
        dbDataSource.saveLessons(freeList)
        prefsDataSource.persistPreviews(ids)
        prefsDataSource.updateLastSyncDateForFeed(LocalDate.now())
        prefsDataSource.saveSymptomHighlightsRequestParams(params)
    }

    suspend fun refreshItems(params: PhaseHighlightsRequestParams) {
        // Without a stored id pair, nothing is fetched or written.
        if (prefsDataSource.getHighlightsIdPair() == null)
            return
        val items = networkDataSource.getHighlightsByPhase(params)
        // Unsupported items are stored but left out of the persisted id list.
        val ids = items.filter{it -> it.type !is UnsupportedKey}.map{it -> it.id}
        // With an intro first, the paid part starts one item later.
        val freePosition = if (items.firstOrNull()?.type == HighlightType.Intro) 3 else 2
        // With an intro first and five items, indices 0–2 get null and 3–4 get paidFromPosition 2.
        val list = items.mapIndexed{ index, it -> if (index >= freePosition) it.copy(paidFromPosition = 2) else it.copy(paidFromPosition = null)}
        dbDataSource.saveLessons(list)
        prefsDataSource.persistHighlights(ids)
        prefsDataSource.updateLastSyncDate(LocalDate.now())
        prefsDataSource.saveHighlightsRequestParams(params)
    }
}
