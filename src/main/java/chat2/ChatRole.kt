package chat2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Who wrote a chat completion message, under the role names of the chat completion API.
 */
@Serializable
public enum class ChatRole(public val value: String) {
    @SerialName("system")
    SYSTEM("system"),

    @SerialName("user")
    USER("user"),

    @SerialName("assistant")
    ASSISTANT("assistant"),
    ;

    public val formattedRole: String get() = value.replaceFirstChar { it.titlecase() }
}
