/*
 * Serializable chat message that pairs content text with a ChatRole. It is a plain class whose
 * value equality on both fields is written by hand.
 */
package chat2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.app.data.network.model.chats.ai.ChatCompletionMessageModel")
public class ChatCompletionMessageModel(
    public val content: String,
    public val role: ChatRole,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatCompletionMessageModel) return false
        if (content != other.content) return false
        if (role != other.role) return false
        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + role.hashCode()
        return result
    }

    override fun toString(): String {
        // The role prints through its formattedRole rather than its own toString, so the output
        // differs from a data class's output.
        return "ChatCompletionMessageModel(content=$content, role=${role.formattedRole})"
    }
}
