package chat2

import kotlinx.serialization.Serializable

/**
 * The part of a reply that one streamed chunk adds; the first chunk may carry only the role.
 */
@Serializable
data class ChatDelta(
    val role: ChatRole? = null,
    val content: String? = null,
)
