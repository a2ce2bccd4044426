package chat2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Why the streamed reply ended; null on every chunk before the last.
 */
@Serializable
enum class FinishReason {
    @SerialName("stop")
    Stop,

    @SerialName("length")
    Length,

    @SerialName("content_filter")
    ContentFilter,
}
