/*
 * Checks that the chat message model reads and writes the server's snake_case JSON keys. A sample
 * message is decoded, its renamed fields are read back, and then it is encoded again to confirm
 * the keys come back out.
 */
package chat.model

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChatApiModelsTest {
    @Test
    fun chatMessagesUseTheServerFieldNames() {
        val json = """{"content":{"data":null,"text":"Hi"},"id":"m1","created_at":"2024-01-02T03:04:05",
            "next_message_id":null,"type":"text","flow_id":7,"level":2,"updated_at":"2024-01-02T03:04:06",
            "input":{"type":"text","metadata":null},"is_start":true}"""
        val message = Json.decodeFromString(ChatMessageApiModel.serializer(), json)
        // The server's flow_id is read into chatId.
        assertEquals(7, message.chatId)
        assertEquals("2024-01-02T03:04:05", message.createdAt)
        assertNull(message.nextMessageId)
        assertEquals(true, message.isStart)
        assertEquals("text", message.input?.type)

        // The message is encoded again, to check the renamed keys in the output as well.
        val encoded = Json.encodeToJsonElement(ChatMessageApiModel.serializer(), message).jsonObject
        // The content of the flow_id primitive is the text "7", from the integer 7.
        assertEquals("7", encoded.getValue("flow_id").jsonPrimitive.content)
        assertEquals("2024-01-02T03:04:06", encoded.getValue("updated_at").jsonPrimitive.content)
    }
}
