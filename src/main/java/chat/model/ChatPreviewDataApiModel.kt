/*
 * Carries a chat preview's message strings and the title read from the JSON key action_title.
 */
package chat.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatPreviewDataApiModel(
    val messages: List<String>,
    @SerialName("action_title")
    val actionTitle: String
) {
    companion object
}
