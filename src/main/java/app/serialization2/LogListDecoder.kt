/*
 * Parses a JSON integer array such as [1,2,3] into a List<Int>. Malformed input throws.
 */
package app.serialization2

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class LogListDecoder  {
    fun decodeList(arg: String): List<Int> {
        return Json.Default.decodeFromString(ListSerializer(Int.serializer()), arg)
    }
}
