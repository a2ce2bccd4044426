/*
 * Declares the suspend calls the data layer makes for pregnancy and pill records, chats and
 * highlights. The record pairs trade Diff values: a get takes an optional start time, and a sync
 * sends one Diff and gets one back.
 */
package app.network

import app.chat.model.ChatsRequestParams
import app.content2.Highlight
import app.data.model.HighlightInfo
import highlight.PhaseHighlightsRequestParams
import highlight.SymptomHighlightsRequestParams
import app.chat.model.ChatMessage

import app.cycle.model.Diff
import java.time.LocalDateTime
import app.pills.Dradario
import pregnancy2.OvulationRecord

/**
 * The app's backend API as the repositories hold it; NetworkApi talks to it over HTTP.
 */
interface NetworkDataSource {
    suspend fun getPregnancies(from: LocalDateTime?): Diff<OvulationRecord>
    suspend fun syncPregnancies(diff: Diff<OvulationRecord>): Diff<OvulationRecord>
    suspend fun getDradario(from: LocalDateTime?): Diff<Dradario>
    suspend fun syncDradario(diff: Diff<Dradario>): Diff<Dradario>
    suspend fun getChat(id: Int, payload: Map<String, @JvmSuppressWildcards Any>): ChatMessage
    /**
     * The second value may be null while the Highlight is always present.
     */
    suspend fun getHighlight(id: String): Pair<Highlight, HighlightInfo?>
    suspend fun getHighlightsByPhase(params: PhaseHighlightsRequestParams): List<Highlight>
    suspend fun getSymptomHighlights(params: SymptomHighlightsRequestParams): List<Highlight>
    suspend fun getChats(params: ChatsRequestParams, features: Map<String, @JvmSuppressWildcards Any>): List<ChatMessage>
}
