/*
 * Chat message carrying an image URL, an optional remoteMessageId and a level, forwarding
 * isFromUser to ChatMessage's constructor.
 */
package app.chat.messages

data class ImageMessage(
    override val id: String,
    @Suppress("MemberVisibilityCanBePrivate") override val isFromUser: Boolean,
    @Suppress("MemberVisibilityCanBePrivate") override val isDeleted: Boolean,
    val remoteMessageId: String?,
    val imageUrl: String,
    val level: Int,
) : ChatMessage(isFromUser = isFromUser)
