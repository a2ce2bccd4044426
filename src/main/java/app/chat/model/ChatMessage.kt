package app.chat.model

import chat.model.ChatPreviewDataApiModel
import chat.model.MetadataApiModel
import kotlinx.serialization.json.JsonElement

/**
 * A chat of the chats list (a symptom, cycle or topic conversation) with the messages it starts
 * with; stored in the chats table, fetched as ChatApiModel.
 */
data class ChatMessage(
    val id: Int,
    val internalTitle: String,
    val imageUrl: String?,
    val previewData: ChatPreviewDataApiModel?,
    val type: ConversationTopic,
    val symptomId: Int?,
    val maxLevel: Int,
    val title: String,
    val subtitle: String?,
    val createdAt: String,
    val updatedAt: String?,
    val articleId: String?,
    val messages: List<ChatMessageResponse>
)

/** One message of a chat; nextMessageId links the scripted messages, input is what it asks for. */
data class ChatMessageResponse(
    val content: MessagePayload,
    val id: String,
    val createdAt: String,
    val nextMessageId: String?,
    val type: MessageContentType,
    val chatId: Int,
    val level: Int,
    val updatedAt: String,
    val input: MessageMeta?,
    val isStart: Boolean
)

/** A message's content: a text and/or raw data (e.g. an image or a prompt). */
data class MessagePayload(val data: JsonElement?, val text: String?)

/** The input a message asks for: its event type and, for selections, the options. */
data class MessageMeta(val type: ChatEventType, val metadata: MetadataApiModel? = null)
