/*
 * Chat message for an error, always passing isFromUser = false to ChatMessage.
 */
package app.chat.messages

data class ErrorMessage(
    override val id: String,
    @Suppress("MemberVisibilityCanBePrivate")
    override val isDeleted: Boolean,
) : ChatMessage(isFromUser = false) {

    /**
     * Prints only id and isDeleted, for example ErrorMessage(id=a, isDeleted=false).
     */
    override fun toString(): String {
        return buildString {
            append("ErrorMessage(id=")
            append(id)
            append(", isDeleted=")
            append(isDeleted)
            append(')')
        }
    }
}
