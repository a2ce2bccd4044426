package app.serialization2

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Both directions use the String element serializer, so encodeList output reads back
 * through decodeList.
 */
class LogListCodec {
    fun encodeList(arg: List<*>): String {
        @Suppress("UNCHECKED_CAST")
        return Json.Default.encodeToString(ListSerializer(String.serializer()), arg as List<String>)
    }

    /**
     * Throws SerializationException on malformed JSON or unknown keys.
     */
    fun decodeList(arg: String): List<String> {
        return Json.Default.decodeFromString(ListSerializer(String.serializer()), arg)
    }
}
