/*
 * Exercises BackendServer directly over HTTP with the JDK client, with no app code in between.
 * Each test instance starts its own server and stops it afterwards. call builds each request with
 * the server's api key header, an optional body and an optional bearer token. The tests sign up by
 * email and read the tokens from response headers. They then post and fetch health logs, tracker
 * entries and pill plans, fetch an article, and check the status codes for wrong passwords,
 * duplicate sign-ups, reused refresh tokens and bad access tokens.
 */
package backend

import app.cycles.DateTimeUtils
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.LocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import network.model.ArticleApiModel
import network.model.EmailSignUpRequest
import network.model.ListChanges
import network.model.RefreshTokensRequest
import network.model.SymptomLogApiModel
import network.model.SymptomLogsSetApiModel
import network.model.UserApiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class BackendServerTest {
    private val server = BackendServer().start()
    /**
     * ignoreUnknownKeys lets responses carry fields that the API models do not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val http = HttpClient.newHttpClient()

    @After
    fun stop() = server.stop()

    private fun call(method: String, path: String, body: String? = null, token: String? = null): HttpResponse<String> {
        val request = HttpRequest.newBuilder(URI(server.baseUrl + path))
            .header("x-api-key", server.apiKey)
            .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
        token?.let { request.header("Authorization", "Bearer $it") }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString())
    }

    @Test
    fun signUpSyncsLogsAndFetchesAnArticle() {
        val signUp = call("POST", "sign-up/email", json.encodeToString(EmailSignUpRequest.serializer(), EmailSignUpRequest("ann@example.org", "secret1")))
        assertEquals("ann@example.org", json.decodeFromString(UserApiModel.serializer(), signUp.body()).email)
        // Tokens come back in response headers, not in the body.
        val token = signUp.headers().firstValue("access_token").get()

        // The query start lies a minute before now, so the logs posted below fall after it.
        val before = DateTimeUtils.formatDateTime(LocalDateTime.now().minusMinutes(1))
        val symptoms = SymptomLogsSetApiModel(listOf(SymptomLogApiModel("2026-01-02", 1)), emptyList())
        val flow = """{"added":["2026-01-01","2026-01-02","2026-01-29","2026-01-30","2026-01-31"],"deleted":[]}"""
        val logs = """{"symptoms":${json.encodeToString(SymptomLogsSetApiModel.serializer(), symptoms)},"flow":$flow}"""
        assertEquals(200, call("POST", "health-logs", logs, token).statusCode())
        // Fetching from that start returns the symptom set just posted, unchanged.
        val synced = json.parseToJsonElement(call("GET", "health-logs?from=$before", token = token).body()).jsonObject
        assertEquals(symptoms, json.decodeFromJsonElement(SymptomLogsSetApiModel.serializer(), synced.getValue("symptoms")))
        // the period days logged give the predicted lengths: starts 28 days apart, 2.5 days each
        val user = json.decodeFromString(UserApiModel.serializer(), call("GET", "user", token = token).body())
        // The five flow days form one run of two consecutive days and one run of three, and 2.5 is
        // the mean of those lengths.
        assertEquals(listOf(28f, 2.5f), listOf(user.predictedCycleLength, user.predictedPeriodLength))

        val article = json.decodeFromString(ArticleApiModel.serializer(), call("GET", "content/articles/article-cycle", token = token).body())
        assertEquals("Your cycle", article.title)
    }

    @Test
    fun aTrackerLogAndAPillPlanAreKeptByTheirKeySoTheirLastVersionOrRemovalIsWhatSyncsBack() {
        val token = call("POST", "sign-up/email", """{"email":"cy@example.org","password":"right"}""").headers().firstValue("access_token").get()
        fun bbt(value: Float, status: String) = """{"tracker_type":"bbt","day":"2026-01-02","value":$value,"status":"$status"}"""
        fun send(added: String?, deleted: String?) =
            call("POST", "health-logs", """{"trackers":{"added":[${added.orEmpty()}],"deleted":[${deleted.orEmpty()}]}}""", token)
        // Reads only the trackers change list from a health-logs fetch that has no start time.
        fun trackers() = json.decodeFromJsonElement(ListChanges.serializer(), json.parseToJsonElement(call("GET", "health-logs", token = token).body()).jsonObject.getValue("trackers"))

        // the day's temperature changed, then changed back: a new device gets the last value only
        listOf(36.5f, 36.7f, 36.5f).forEach { send(bbt(it, "added"), null) }
        // The value changes between posts yet one row remains, so the value is not part of the key
        // the server keeps rows by.
        assertEquals(listOf(36.5f), trackers().added.map { it.value })
        // removed (the row as stored, marked deleted): the day has no temperature left
        send(null, bbt(36.5f, "deleted"))
        // After the deletion the entry has moved from added to deleted: zero added and one
        // deleted.
        assertEquals(listOf(0, 1), trackers().let { listOf(it.added.size, it.deleted.size) })

        // a pill plan is the same plan by its start and type: its reminder moved and moved back gives the last config only
        listOf("09:00", "10:00", "09:00").forEach {
            call("POST", "dradario", """{"added":[{"start_date":"2026-01-01","dradario_type":"pill","end_date":null,"config":{"time":"$it"}}],"deleted":[]}""", token)
        }
        // The time is taken as raw JSON text, so its surrounding quotes are trimmed.
        assertEquals(listOf("09:00"), json.parseToJsonElement(call("GET", "dradario", token = token).body()).jsonObject.getValue("added")
            .let { it as kotlinx.serialization.json.JsonArray }.map { it.jsonObject.getValue("config").jsonObject.getValue("time").toString().trim('"') })
    }

    @Test
    fun refusesWrongPasswordsAndBadTokensAsTheClientsExpect() {
        val signUp = call("POST", "sign-up/email", """{"email":"bo@example.org","password":"right"}""")
        // A wrong password on sign-in gives 422, and a second sign-up with a known email gives
        // 409.
        assertEquals(422, call("POST", "sign-in/email", """{"email":"bo@example.org","password":"wrong"}""").statusCode())
        assertEquals(409, call("POST", "sign-up/email", """{"email":"bo@example.org","password":"other"}""").statusCode())
        // a refresh token works once; used again it is refused with the 403 that logs the app out
        val refresh = json.encodeToString(RefreshTokensRequest.serializer(), RefreshTokensRequest(signUp.headers().firstValue("refresh_token").get()))
        assertEquals(200, call("POST", "generate-tokens", refresh).statusCode())
        assertEquals(403, call("POST", "generate-tokens", refresh).statusCode())
        // forged and expired access tokens get the 401 that starts a refresh
        val forged = signUp.headers().firstValue("access_token").get().dropLast(2) + "xx"
        assertEquals(401, call("GET", "user", token = forged).statusCode())
        // An Accounts with a negative token lifetime issues access tokens that have already
        // expired, so authenticate on a fresh one throws an HttpError whose status is 401.
        val expired = Accounts(json, accessTokenSeconds = -1)
        val account = expired.create(kotlinx.serialization.json.JsonObject(emptyMap()))
        assertEquals(401, runCatching { expired.authenticate(expired.issueTokens(account).first) }.exceptionOrNull().let { (it as HttpError).status })
    }
}
