package app.serialization2

import app.common.AnalyticsTracker
import app.serializers.ChangeSizeSpec
import app.util3.AnimatedContentHelper
import kotlinx.serialization.json.Json

class LogListDecoder : AnimatedContentHelper() {
    fun decodeList(arg: String): List<*> {
        // Json.Default throws SerializationException on malformed JSON or on keys the element
        // serializer does not know.
        return Json.Default.decodeFromString(AnalyticsTracker.listSerializer(ChangeSizeSpec), arg)
    }
}
