/*
 * Sends NPS feedback through NpsFeedbackSender to a local BackendServer and inspects what arrived
 * there. An OkHttp interceptor rewrites each request to the local server and records its body with
 * the response code. Feedback with a source goes out as a one-element JSON array of named fields,
 * and feedback without one sends no request.
 */
package nps.feedback

import android.app.Application
import android.os.Looper
import backend.BackendServer
import com.google.gson.JsonParser
import java.util.Collections
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import quareria.AppData
import quareria.QuareRia
import tech.torravel.npscore.models.AppData.Platform
import tech.torravel.npscore.models.ElementSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class NpsFeedbackSenderTest {
    private val server = BackendServer().start()
    /**
     * Synchronized because the interceptor appends from the sending thread while the test reads
     * from its own.
     */
    private val requests = Collections.synchronizedList(mutableListOf<Pair<String, Int>>())

    // The app hands its HTTP client to the sender; this one sends the NPS host's requests to the
    // local backend and records each body with the answer's status.
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val local = server.baseUrl.toHttpUrl()
        val request = chain.request().let {
            // Only the scheme, host and port are replaced; the path and query of the original URL
            // are kept.
            it.newBuilder().url(it.url.newBuilder().scheme(local.scheme).host(local.host).port(local.port).build()).build()
        }
        // The body is copied into a buffer to record it; a request without a body records an empty
        // string.
        val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        // The code is recorded after the local server answers, whatever the status.
        chain.proceed(request).also { requests += body to it.code }
    }.build()

    private val sender = NpsFeedbackSender(AppData(Platform.Google, server.apiKey, "phone"), false, client)

    @After
    fun stop() = server.stop()

    @OptIn(DelicateCoroutinesApi::class)
    private fun send(data: QuareRia) {
        val job = GlobalScope.async(Dispatchers.IO) { sender.sendFeedback(data) }
        // The sender runs on IO while the main looper moves on in 10 ms steps, so any work it
        // posts to the main thread can run; the loop ends when the send finishes.
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
    }

    @Test
    fun feedbackGoesToTheBackendAsOneEntry() {
        send(QuareRia(currentDay = 3, rating = 9, elementSource = ElementSource.NpsRate, feedback = "great", wantToChat = true))

        assertEquals(1, requests.size)
        assertEquals(200, requests[0].second)
        val entries = JsonParser.parseString(requests[0].first).asJsonArray
        assertEquals(1, entries.size())
        val entry = entries[0].asJsonObject
        assertEquals("android", entry["platform"].asString)
        assertEquals(3, entry["period"].asInt)
        assertEquals("nps", entry["type"].asString)
        assertEquals("phone", entry["device_type"].asString)
        assertEquals(9, entry["rating"].asInt)
        assertEquals("great", entry["message"].asString)
        assertEquals(true, entry["consent_received"].asBoolean)
    }

    @Test
    fun feedbackWithoutSourceIsDroppedWithoutError() {
        send(QuareRia(currentDay = 3, rating = 9))

        assertEquals(0, requests.size)
    }
}
