/*
 * Checks the chat-completion request and streamed chunk models against their lowercase snake_case
 * JSON. It encodes one request and decodes a two-choice chunk. The first choice carries a role and
 * text; the second has an empty delta and a stop reason.
 */
package chat2

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChatCompletionModelsTest {
    @Test
    fun requestsAndStreamedChunksUseTheChatCompletionNames() {
        val request = ChatCompletionRequest(listOf(ChatCompletionMessageModel("Be brief", ChatRole.SYSTEM)))
        // The role is written as "system", while toString below prints System, so the JSON name
        // and the printed name differ.
        assertEquals(
            """{"messages":[{"content":"Be brief","role":"system"}]}""",
            Json.encodeToString(ChatCompletionRequest.serializer(), request),
        )

        val chunk = Json.decodeFromString(
            ChatCompletionChunk.serializer(),
            """{"id":"c1","created":1700000000,"choices":[{"index":0,"delta":{"role":"assistant","content":"Hel"},"finish_reason":null},
                {"index":1,"delta":{},"finish_reason":"stop"}]}""",
        )
        assertEquals("Hel", chunk.choices[0].delta.content)
        assertEquals(ChatRole.ASSISTANT, chunk.choices[0].delta.role)
        assertNull(chunk.choices[0].finishReason)
        // An empty delta decodes with null content.
        assertNull(chunk.choices[1].delta.content)
        // "stop" in finish_reason decodes to FinishReason.Stop; the first choice's null stays
        // null.
        assertEquals(FinishReason.Stop, chunk.choices[1].finishReason)
        assertEquals("ChatCompletionMessageModel(content=Be brief, role=System)", request.messages[0].toString())
    }
}
