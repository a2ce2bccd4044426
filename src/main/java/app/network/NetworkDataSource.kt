package app.network

import app.chat.model.ChatsRequestParams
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
    suspend fun getChats(params: ChatsRequestParams, features: Map<String, @JvmSuppressWildcards Any>): List<ChatMessage>
}
