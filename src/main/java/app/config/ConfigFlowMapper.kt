/*
 * Adapts a flow of Preferences snapshots into a flow of decoded cache values, forwarding each
 * result to the wrapped collector. The integer fixed at construction picks one key and one type.
 * Values 0 to 6 each select a specific cache, and any other value falls back to the
 * symptoms-dialog events. Decoding uses the serializer held by the AppPreferences instance. A
 * missing key is emitted as null rather than skipped, so downstream code sees the absence
 * explicitly.
 */
package app.config

import androidx.datastore.preferences.core.Preferences
import app.cycle.model.CancellationPushInfo
import app.datastore.cache.CancellationPushInfoCache
import app.datastore.cache.ChatCtaPopupForSymptomsCache
import app.datastore.cache.ChatsRequestParamsCache
import app.datastore.cache.ContentRequestParamsCache
import app.datastore.cache.CoursesListRequestParamsCache
import app.datastore.cache.PhaseHighlightsRequestParamsCache
import app.datastore.cache.SymptomHighlightsRequestParamsCache
import app.datastore.cache.SymptomsDialogShowEventsCache
import kotlinx.coroutines.flow.FlowCollector

// The mode selects which cached JSON preference is decoded and forwarded.
internal class ConfigFlowMapper(
    private val collector: FlowCollector<Any?>,
    private val json: AppPreferences,
    private val mode: Int
) : FlowCollector<Preferences> {
    /**
     * Emits exactly once to the collector for every incoming snapshot. If the stored text is
     * malformed, the decoding exception propagates out of emit.
     */
    override suspend fun emit(value: Preferences) {
        when (mode) {
            // Mode 0 is the only branch that converts after decoding: orderId and cancellationTime
            // are copied into a CancellationPushInfo, so downstream receives that type instead of
            // the cache type. The outer let runs on the nullable result, which is how null reaches
            // the collector when the key is absent.
            0 -> value[PreferenceKeys.cancellationPushCacheKey]?.let { json.json.decodeFromString<CancellationPushInfoCache>(it).let { cache ->
                CancellationPushInfo(cache.orderId, cache.cancellationTime)
            } }.let { collector.emit(it) }
            // Modes 1 to 6 forward the decoded cache object unchanged. For example, mode 3 reads
            // contentRequestParamsCacheKey and emits a ContentRequestParamsCache or null.
            1 -> value[PreferenceKeys.chatCtaPopupForSymptomsCacheKey]?.let { json.json.decodeFromString<ChatCtaPopupForSymptomsCache>(it) }
                .let { collector.emit(it) }
            2 -> value[PreferenceKeys.chatsRequestParamsCacheKey]?.let { json.json.decodeFromString<ChatsRequestParamsCache>(it) }
                .let { collector.emit(it) }
            3 -> value[PreferenceKeys.contentRequestParamsCacheKey]?.let { json.json.decodeFromString<ContentRequestParamsCache>(it) }
                .let { collector.emit(it) }
            4 -> value[PreferenceKeys.coursesListRequestParamsCacheKey]?.let { json.json.decodeFromString<CoursesListRequestParamsCache>(it) }
                .let { collector.emit(it) }
            5 -> value[PreferenceKeys.phaseHighlightsParamsCacheKey]?.let { json.json.decodeFromString<PhaseHighlightsRequestParamsCache>(it) }
                .let { collector.emit(it) }
            6 -> value[PreferenceKeys.symptomHighlightsParamsCacheKey]?.let { json.json.decodeFromString<SymptomHighlightsRequestParamsCache>(it) }
                .let { collector.emit(it) }
            else -> value[PreferenceKeys.symptomsDialogShownEventsKey]?.let { json.json.decodeFromString<SymptomsDialogShowEventsCache>(it) }
                .let { collector.emit(it) }
        }
    }
}
