/*
 * State value for loaded chats: the chat list plus flags for whether any cycle or symptom is
 * logged and the unread count. equals and hashCode cover all four fields, so a StateFlow holding
 * it skips a new state equal to the current one.
 */
package app.chat2

import kotlinx.collections.immutable.ImmutableList as ContentList

class ContentState(
    val content: ContentList<*>,
    val isAnyCycleLogged: Boolean,
    val isAnySymptomLogged: Boolean,
    val unreadContentCount: Int,
) : ChatsUiState() {

    /**
     * Field by field over all four values; the lists are compared by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentState) return false

        if (content != other.content) return false
        if (isAnyCycleLogged != other.isAnyCycleLogged) return false
        if (isAnySymptomLogged != other.isAnySymptomLogged) return false
        if (unreadContentCount != other.unreadContentCount) return false

        return true
    }

    /**
     * Combines the four fields with the usual multiplier of 31, in the same order as equals.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + isAnyCycleLogged.hashCode()
        result = 31 * result + isAnySymptomLogged.hashCode()
        result = 31 * result + unreadContentCount

        return result
    }

    /**
     * Prints under the name Content rather than the class name.
     */
    override fun toString(): String {
        return "Content(" +
            "content=${content}, " +
            "isAnyCycleLogged=${isAnyCycleLogged}, " +
            "isAnySymptomLogged=${isAnySymptomLogged}, " +
            "unreadContentCount=${unreadContentCount}" +
            ")"
    }
}
