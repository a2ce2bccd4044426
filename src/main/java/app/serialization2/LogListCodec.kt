package app.serialization2

import app.common.AnalyticsTracker
import app.serializers.BoundsProvider
import app.util3.AnimatedContentHelper
import kotlinx.serialization.json.Json

/**
 * Both directions use the BoundsProvider element serializer, so encodeList output reads back
 * through decodeList.
 */
class LogListCodec : AnimatedContentHelper() {
    fun encodeList(arg: List<*>): String {
        return Json.Default.encodeToString(AnalyticsTracker.listSerializer(BoundsProvider), arg)
    }

    /**
     * Throws SerializationException on malformed JSON or unknown keys.
     */
    fun decodeList(arg: String): List<*> {
        return Json.Default.decodeFromString(AnalyticsTracker.listSerializer(BoundsProvider), arg)
    }
}
