/*
 * Feeds deep link results to DeepLinkHandler and reads them back through ConsumeResultJob. It
 * checks which click keys are kept and that clearAfterRead decides whether the stored result is
 * cleared.
 */
package deeplink

import android.app.Application
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkHandlerTest {

    @Test
    fun aFoundDeepLinkKeepsTheKnownClickKeysAndIsConsumedOnce() {
        val handler = DeepLinkHandler()
        val click = JSONObject()
            .put("deep_link_value", "calendar")
            .put("deep_link_sub10", "a")
            .put("deep_link_sub20", "b")
            .put("campaign", "spring")
            .put("unknown", "c")
        handler.onDeepLinking(DeepLinkResult(DeepLink.AFInAppEventType(click), null))

        // Of the five keys, deep_link_sub20 and unknown are dropped, while deep_link_value,
        // deep_link_sub10 and campaign are kept; with clearAfterRead true, the stored result is
        // null afterwards.
        val outcome = runBlocking { ConsumeResultJob(handler, clearAfterRead = true)() }
        assertEquals(
            DeepLinkFoundResult(mapOf("deep_link_value" to "calendar", "deep_link_sub10" to "a", "campaign" to "spring")),
            outcome
        )
        assertNull(handler.result.value)

        handler.onDeepLinking(DeepLinkResult(null, null))
        // A result without a deep link yields DeepLinkNotFound, and with clearAfterRead false it
        // stays stored.
        assertEquals(DeepLinkNotFound, runBlocking { ConsumeResultJob(handler, clearAfterRead = false)() })
        assertEquals(DeepLinkNotFound, handler.result.value)
    }
}
