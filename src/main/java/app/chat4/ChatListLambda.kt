package app.chat4

import kotlinx.coroutines.flow.emitAll
import app.chat.model.ChatItem
import app.chat.model.ChatMessage
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ContentViewedLog
import app.cycle4.DateFetchFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDate

/**
 * Suspending block used by [ChatSyncer]: variants 0 to 2 forward the flow that belongs to the
 * latest value into the collector, variant 3 turns the chats and the content view logs into chat items.
 */
class ChatListLambda(private val owner: ChatSyncer, private val variant: Int = 3) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        // Any variant other than 0, 1 or 2 takes the chat item branch, including the default 3.
        return when (variant) {
            0 -> {
                val collector = first as FlowCollector<Any?>
                val date = second as LocalDate
                val flow = owner.symptomsRepository.observeLogsForDay(date)
                // Forwards the symptom logs added on the given day into the collector; the Unit
                // result only marks the end of the block.
                collector.emitAll(flow)
                Unit
            }
            1 -> {
                val collector = first as FlowCollector<Any?>
                val date = second as LocalDate
                val flow = owner.periodRepository.observeDay(date)
                val dateFlow = DateFetchFlow(flow, date, 4)
                collector.emitAll(dateFlow)
                Unit
            }
            2 -> {
                val collector = first as FlowCollector<Any?>
                val chats = owner.chatsRepository
                val source = (chats.dbDataSource as AppLocalDataSource).observeChats()
                // The on-device "ask me anything" chat (id -100) heads the stored chats
                val flow = source.map { listOf(chats.getWelcomeMessage()) + it }
                collector.emitAll(flow)
                Unit
            }
            else -> {
                val messages = first as List<ChatMessage>
                val viewedLogs = second as List<ContentViewedLog>
                // Chats are logged as viewed content under the key "Chat:<id>".
                val keys = messages.map { "Chat:" + it.id }
                // A key maps to true when at least one view log carries that content id; messages
                // sharing an id collapse to one key.
                val viewedMap = keys.associateWith { key -> viewedLogs.any { it.contentId == key } }
                // Strips the prefix again to key the flags by chat id, e.g. "Chat:12" becomes 12.
                val byId = viewedMap.mapKeys { Integer.parseInt(it.key.removePrefix("Chat:")) }
                // The comparator orders the messages using the viewed flags: unread first.
                messages.sortedWith(compareBy { byId[it.id] ?: false }).map { message ->
                    ChatItem(message, byId[message.id] ?: false)
                }
            }
        }
    }
}
