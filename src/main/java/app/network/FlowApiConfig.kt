/*
 * Builds a JSON POST of the conversation and returns a cold flow that sends it only when
 * collected. The shared HttpClient and Json connect the pieces: CollectWithErrorHandling executes
 * the request with the client, and StreamEventsCollector decodes each event with the Json.
 */
package app.network

import chat2.ChatCompletionChunk
import chat2.ChatCompletionMessageModel
import chat2.ChatCompletionRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

/** The AI chat's answers, streamed as they are written. */
interface ApiConfigSource {
    fun streamChat(messages: List<ChatCompletionMessageModel>): Flow<ChatCompletionChunk>
}

class FlowApiConfig(
    val client: HttpClient,
    val json: Json,
) : ApiConfigSource {
    /** Posts the conversation to the AI chat and emits each chunk of the server-sent answer. */
    override fun streamChat(messages: List<ChatCompletionMessageModel>): Flow<ChatCompletionChunk> {
        val request = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url("ai/chat/completions")
            contentType(ContentType.Application.Json)
            headers(ConfigLambda)
            setBody(ChatCompletionRequest(messages))
        }
        // Each streamChat call builds the request once. Every collection of the returned flow
        // sends it again with that same builder.
        return flow { CollectWithErrorHandling(request, this@FlowApiConfig).invoke(this) }
    }
}
