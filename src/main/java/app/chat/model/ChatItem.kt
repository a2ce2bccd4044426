package app.chat.model

/** A chat of the chats list with whether its content was viewed (the list's unread marks). */
data class ChatItem(val message: ChatMessage, val isRead: Boolean)
