package app.cycle4

import app.config.PrefsDataSource
import app.coroutine2.DbDataSource
import app.content2.Highlight
import app.cycle.model.CycleDayType
import app.auth.model.UserProfile
import app.data.model.HighlightInfo
import app.user.PromoModel
import highlight.HighlightPreview
import highlight.HighlightType
import highlight.PhaseHighlightsRequestParams
import highlight.SymptomHighlightsRequestParams
import highlight.UnsupportedKey
import app.network.NetworkDataSource
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import quiz.SymptomLog

class PreviewRepository(
    val dbDataSource: DbDataSource,
    val prefsDataSource: PrefsDataSource,
    private val networkDataSource: NetworkDataSource,
) {

    // The names its callers give the two sources.
    val dbSource get() = dbDataSource
    val prefsSource get() = prefsDataSource

    suspend fun syncWeek() {
        prefsDataSource.saveHighlightsRequestParams(null as PhaseHighlightsRequestParams?)
        prefsDataSource.persistHighlights(null as List<String>?)
    }

    suspend fun syncDay() {
        prefsDataSource.saveSymptomHighlightsRequestParams(null as SymptomHighlightsRequestParams?)
        prefsDataSource.persistPreviews(null as List<String>?)
    }

    /**
     * The ids of the day's highlights (the phase ones, then the symptom feed's), again on each change.
     */
    fun observeSettings(): Flow<List<String>> = prefsDataSource.dailyHighlightIds

    /**
     * The day's highlight cards of [date], again on each change of the stored ids or previews; the
     * highlights of an earlier day are dropped first.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun observeHighlights(date: LocalDate): Flow<List<HighlightPreview>> =
        observeSettings()
            .onStart { if (prefsDataSource.getPhaseHighlightsLoadDate()?.let { it != date } == true) { syncWeek(); syncDay() } }
            .flatMapLatest { ids -> observePreviews(ids) }
            .map { previews -> previews.filterNotNull().mapNotNull { it.toPreview() } }

    /**
     * Requests the highlights that fit the day's phase, symptom logs and user (the phase ones once
     * a day, the symptom feed when its request changes; with no symptoms now or before there is
     * none) and gives the cards without adult content for users under 16. Without a user, or
     * offline, the stored cards stay.
     */
    suspend fun selectHighlights(
        items: List<HighlightPreview>,
        context: Triple<CycleDayType?, List<SymptomLog>, UserProfile?>,
    ): List<HighlightPreview> {
        val (phase, logs, user) = context
        if (user == null) return items
        val isUnder16 = user.age < 16
        runCatching {
            if (prefsDataSource.getPhaseHighlightsLoadDate() != LocalDate.now()) {
                refreshItems(PhaseHighlightsRequestParams(phase, null, user.mainUserGoal, isUnder16, false, null))
            }
            val previous = prefsDataSource.highlightsRequestParams.first()
            val params = SymptomHighlightsRequestParams(user.mainUserGoal, phase, logs.map { it.id }.toSet(), isUnder16)
            if (!(params.symptoms.isEmpty() && previous?.symptoms.isNullOrEmpty()) && params != previous) refreshFeed(params)
        }
        return if (isUnder16) items.filterNot { it.isAdultContent } else items
    }

    /**
     * The cards with their watched marks as the highlights table holds them (a highlight opened
     * and watched to its end).
     */
    suspend fun markShown(items: List<HighlightPreview>): List<HighlightPreview> =
        items.map { item -> item.copy(watched = dbDataSource.getHighlight(item.id)?.isWatched == true) }

    private fun Highlight.toPreview(): HighlightPreview? = HighlightPreview(
        id, title, previewTitle, previewTextColor, previewImageUrl, previewCardColor,
        type as? HighlightType ?: return null, false, isAdultContent, hasVideoStory, paidFromPosition,
        isPaid, previewTextPosition,
    )

    /** The order in which highlights are read: the ones not watched yet first. */
    val readQueue: Comparator<PromoModel> = compareBy { it.watched }

    fun observePreviews(ids: List<String>): Flow<List<Highlight?>> {
        return dbDataSource
            .getPreviews2(ids)
    }

    suspend fun loadItem(id: String): HighlightInfo? {
        val cached = dbDataSource.getHighlight(id)
        if (cached != null) {
            return cached
        }
        // A cache miss fetches and stores the item, so the next call is served from the database.
        val pair = networkDataSource.getHighlight(id)
        val item = pair.first
        val info = pair.second
        dbDataSource.saveCourses(listOf(item))
        if (info != null) {
            dbDataSource.saveHighlightInfo(info)
        }
        return info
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
        dbDataSource.saveCourses(freeList)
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
        dbDataSource.saveCourses(list)
        prefsDataSource.persistHighlights(ids)
        prefsDataSource.updateLastSyncDate(LocalDate.now())
        prefsDataSource.saveHighlightsRequestParams(params)
    }
}
