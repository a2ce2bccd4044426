/*
 * Serializable network model of a chat, mapping snake_case JSON keys to Kotlin properties under an
 * explicit serial name.
 */
package chat.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present; only the nullable ones accept JSON
 * null.
 */
@Serializable
@SerialName("tech.torravel.mia.data.network.model.chats.ChatApiModel")
data class ChatApiModel(
    @SerialName("internal_title")
    val internalTitle: String,
    @SerialName("image_url")
    val imageUrl: String?,
    @SerialName("preview_data")
    val previewData: ChatPreviewDataApiModel?,
    val type: String,
    @SerialName("symptom_id")
    val symptomId: Int?,
    val id: Int,
    @SerialName("max_level")
    val maxLevel: Int,
    val title: String,
    val subtitle: String?,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("updated_at")
    val updatedAt: String,
    @SerialName("article_id")
    val articleId: String?,
    val messages: List<ChatMessageApiModel>
)
