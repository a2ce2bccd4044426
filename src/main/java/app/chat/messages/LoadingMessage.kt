/*
 * Chat message holding only an id, a sender flag and a deletion flag, forwarding isFromUser to
 * ChatMessage.
 */
package app.chat.messages

data class LoadingMessage(
    override val id: String,
    override val isFromUser: Boolean,
    @Suppress("MemberVisibilityCanBePrivate")
    override val isDeleted: Boolean,
) : ChatMessage(isFromUser = isFromUser)
