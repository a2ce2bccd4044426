/*
 * Sends the prepared chat request through the client held by FlowApiConfig and passes the open
 * response to StreamEventsCollector, which emits parsed chunks into the given flow collector.
 */
package app.network

import chat2.ChatCompletionChunk
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import kotlinx.coroutines.flow.FlowCollector

class CollectWithErrorHandling(
    private val payload: HttpRequestBuilder,
    private val source: FlowApiConfig
) : suspend (FlowCollector<ChatCompletionChunk>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ChatCompletionChunk>) {
        try {
            val client = source.client
            // The collector block runs while Ktor keeps the streamed response open.
            HttpStatement(payload, client).execute(StreamEventsCollector(source, collector))
        } catch (e: Exception) {
            throw e
        }
    }
}
