/*
 * Immutable record of one chat: titles, optional media and symptom links, timestamps held as
 * strings, and its initial messages.
 */
package chat

data class ChatEntity(
    val id: Int,
    val internalTitle: String,
    val imageUrl: String?,
    val previewData: String?,
    val type: String,
    val symptomId: Int?,
    val maxLevel: Int,
    val title: String,
    val subtitle: String?,
    val createdAt: String,
    val updatedAt: String?,
    val articleId: String?,
    val initialMessages: List<*>
)
