/*
 * Fetches chat lists and single chats from the network and mirrors them into the local database,
 * builds a greeting chat on the device, and passes completion requests through to the AI chat
 * source. refreshSuggestions takes one snapshot of the stored chats, then deletes the ones the
 * server no longer returns and saves the server's list in a single database transaction. The id
 * -100 marks the greeting chat: getWelcomeMessage gives it that id, and getChat refuses to load it
 * because it exists only on the device.
 */
package app.cycle4

import app.chat.model.ChatEventType
import app.chat.model.ChatListType
import app.chat.model.ChatMessage
import app.chat.model.ChatMessageResponse
import app.chat.model.ConversationTopic
import app.chat.model.MessageContentType
import app.chat.model.MessageMeta
import app.chat.model.MessagePayload
import app.config.PrefsDataSource
import app.coroutine2.DbDataSource
import app.cycles.DateTimeUtils
import app.coroutine2.AppLocalDataSource
import androidx.room.withTransaction
import app.network.ApiConfigSource
import app.network.NetworkDataSource
import app.resources.ResourcesDataSource
import chat2.ChatCompletionChunk
import chat2.ChatCompletionMessageModel
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.time.LocalDateTime
import java.util.UUID
import kotlin.random.Random

/** Repository for chat retrieval, persistence and streaming. */
class ChatRepository(
    val networkDataSource: NetworkDataSource,
    private val aiChatDataSource: ApiConfigSource,
    val dbDataSource: DbDataSource,
    val prefsDataSource: PrefsDataSource,
    private val resourcesDataSource: ResourcesDataSource
) {
    /**
     * Returns the source's flow as it is, so no chunk is stored or changed here.
     */
    fun streamChat(messages: List<ChatCompletionMessageModel>): Flow<ChatCompletionChunk> {
        return aiChatDataSource.streamChat(messages)
    }

    suspend fun getWelcomeMessage(): ChatMessage {
        // An empty greetings array makes nextInt(0) throw, so the resource must hold at least one
        // entry.
        val greetings = resourcesDataSource.resourcesFromRes().getStringArray(R.array.chat_greetings_array).toList()
        // Seeding with the current time makes the pick vary between calls. The chosen string is
        // filled with the stored user's name, or with "there" when no user is stored.
        val i = greetings[Random(System.currentTimeMillis()).nextInt(greetings.size)].format(dbDataSource.getUser()?.name ?: "there")
        val now = LocalDateTime.now()
        // The chat and its single message share this one timestamp, used for both created and
        // updated times.
        val date = DateTimeUtils.formatDateTime(now)
        return ChatMessage(
            id = -100,
            title = "Ask me anything",
            imageUrl = null,
            updatedAt = null,
            type = ConversationTopic.ASK_ME_ANYTHING,
            previewData = null,
            maxLevel = 0,
            internalTitle = "Ask any question",
            subtitle = "Ask Mia about anything",
            createdAt = date,
            symptomId = null,
            articleId = null,
            messages = listOf(
                ChatMessageResponse(
                    content = MessagePayload(
                        null,
                        i
                    ),
                    id = UUID.randomUUID().toString(),
                    createdAt = date,
                    null,
                    MessageContentType.TEXT,
                    chatId = -100,
                    level = 0,
                    updatedAt = date,
                    input = MessageMeta(ChatEventType.TEXT_WITH_SUGGESTED_QUESTIONS, null),
                    isStart = true
                )
            )
        )
    }

    suspend fun refreshSuggestions(chatType: ChatListType, body: Map<String, @JvmSuppressWildcards Any>) {
        val remoteChats = networkDataSource.getChats(chatType, body)
        // first() reads only the current stored list instead of watching for changes.
        val localChats = dbDataSource.observeChats().first()
        val remoteIds = remoteChats.map { it.id }
        // Local chats that the server no longer returns
        val removable = localChats
            .map { it.id }
            .filter { !remoteIds.contains(it) }
        (dbDataSource as AppLocalDataSource).database.withTransaction {
            // Both the delete and the save run inside the transaction, so if either fails, both
            // are rolled back.
            dbDataSource.deleteChats(removable)
            dbDataSource.saveChats(remoteChats)
        }
        // This runs only after the network call and the transaction succeed, so the saved list
        // type is left unchanged when either of them throws.
        prefsDataSource.saveChatListType(chatType)
    }

    suspend fun getChat(id: Int, payload: Map<String, @JvmSuppressWildcards Any>): ChatMessage {
        if (id == -100) {
            throw IllegalArgumentException("Can't load Ask me anything chat")
        }
        val chat = networkDataSource.getChat(id, payload)
        // The fetched chat is written to the local database before it is returned, and a failed
        // save stops the call from returning it.
        dbDataSource.saveChats(listOf(chat))
        return chat
    }

}
