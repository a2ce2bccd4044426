/*
 * Reads the response body line by line as server-sent events. Each data line is decoded into a
 * ChatCompletionChunk and emitted. Reading stops at a [DONE] marker or when the channel closes.
 */
package app.network

import chat2.ChatCompletionChunk
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.flow.FlowCollector

class StreamEventsCollector(
    private val source: FlowApiConfig,
    private val collector: FlowCollector<ChatCompletionChunk>
) : suspend (HttpResponse) -> Unit {

    override suspend fun invoke(response: HttpResponse) {
        val channel = response.body<ByteReadChannel>()
        if (channel.isClosedForRead) return
        // readUTF8Line returns null at the end of input, and the loop skips null lines.
        var payload: String? = channel.readUTF8Line(Int.MAX_VALUE)
        while (true) {

            if (payload != null) {
                if (payload.startsWith("data: [DONE]")) return
                // Lines without the data: prefix are ignored, for example blank separators and
                // event names.
                if (payload.startsWith("data:")) {
                    // Only the data: prefix is removed. A following space stays in the text passed
                    // to the decoder.
                    payload = payload.removePrefix("data:")
                    val chatCompletionChunk =
                        source.json.decodeFromString(ChatCompletionChunk.serializer(), payload)
                    collector.emit(chatCompletionChunk)
                }
            }

            if (channel.isClosedForRead) return
            payload = channel.readUTF8Line(Int.MAX_VALUE)

        }
    }
}
