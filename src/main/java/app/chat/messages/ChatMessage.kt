package app.chat.messages

/**
 * One entry of the chat list: a text, image, loading or error message.
 */
abstract class ChatMessage(open val isFromUser: Boolean) {
    abstract val id: String
    abstract val isDeleted: Boolean
}
