// Stand-in (stubs/backend): a small working replacement for the app's backend HTTP API,
// which cannot be had. It answers the endpoints that the app's Ktor clients (main, authenticated,
// onboarding flow, AI chat) and the NPS client call, on a localhost port, from data kept in memory
// and the content in stubs/backend/content.json. Paths are relative to the environment's base URL;
// the README lists them. Every request but the features' carries the x-api-key the server was
// started with (403 else); user endpoints take "Authorization: Bearer <access token>" (401 when
// missing, forged or expired).
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.random.Random
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import network.model.UserApiModel

class BackendServer(
    port: Int = 0,
    val apiKey: String = DEFAULT_API_KEY,
    contentFile: File = File("stubs/backend/content.json"),
    private val keyStore: File? = null,
) {
    val json = Json { ignoreUnknownKeys = true; isLenient = true; encodeDefaults = true }
    val accounts = Accounts(json)
    private val content = json.parseToJsonElement(contentFile.readText()).jsonObject
    /** The NPS feedback entries received, each with its user's id. */
    val feedback: MutableList<JsonElement> = java.util.Collections.synchronizedList(mutableListOf())
    private val server: HttpServer = InetSocketAddress(InetAddress.getLoopbackAddress(), port).let { address ->
        // With a key store (PKCS12, password "backend") it serves HTTPS, for clients that always use https.
        if (keyStore == null) HttpServer.create(address, 0)
        else HttpsServer.create(address, 0).apply { httpsConfigurator = HttpsConfigurator(sslContext(keyStore)) }
    }

    val port: Int get() = server.address.port
    val baseUrl: String get() = "${if (keyStore == null) "http" else "https"}://127.0.0.1:$port/"

    private class Call(val exchange: HttpExchange, val params: List<String>, val body: JsonElement?, val query: Map<String, String>) {
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
        val bearer: String? get() = header("Authorization")?.removePrefix("Bearer ")
        val obj: JsonObject get() = body as? JsonObject ?: throw HttpError(400, "a JSON object is expected")
        val array: JsonArray get() = body as? JsonArray ?: throw HttpError(400, "a JSON array is expected")
        val since: LocalDateTime? get() = query["from"]?.let(::parseTime)
    }

    private class Reply(val body: JsonElement = JsonObject(emptyMap()), val headers: Map<String, String> = emptyMap(), val events: List<String>? = null)

    private class Route(val method: String, val path: List<String>, val auth: Boolean, val handle: (Call, Account?) -> Reply)

    private val routes = mutableListOf<Route>()

    private fun route(method: String, path: String, auth: Boolean = true, handle: (Call, Account?) -> Reply) {
        routes += Route(method, path.split("/"), auth, handle)
    }

    init {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        authRoutes()
        userRoutes()
        logRoutes()
        contentRoutes()
        chatRoutes()
    }

    fun start(): BackendServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        var status = 200
        val reply = try {
            // The experiment features are public by their client key, as a feature host serves them.
            val public = exchange.requestURI.path.startsWith("/api/features/")
            if (!public && exchange.requestHeaders.getFirst("x-api-key") != apiKey) throw HttpError(403, "invalid api key")
            val segments = exchange.requestURI.rawPath.split("/").filter { it.isNotEmpty() }
            val route = routes.firstOrNull { r ->
                r.method == exchange.requestMethod && r.path.size == segments.size &&
                    r.path.indices.all { r.path[it] == "*" || r.path[it] == segments[it] }
            } ?: throw HttpError(404, "no endpoint ${exchange.requestMethod} ${exchange.requestURI.path}")
            val text = exchange.requestBody.readBytes().decodeToString()
            val call = Call(
                exchange,
                segments.filterIndexed { i, _ -> route.path[i] == "*" }.map { URLDecoder.decode(it, "UTF-8") },
                if (text.isBlank()) null else json.parseToJsonElement(text),
                query(exchange.requestURI.rawQuery),
            )
            val bearer = call.bearer
            route.handle(call, if (route.auth) accounts.authenticate(bearer) else bearer?.let { runCatching { accounts.authenticate(it) }.getOrNull() })
        } catch (e: Exception) {
            // Malformed JSON, times or fields (serialization errors are IllegalArgumentExceptions): 400.
            status = when (e) {
                is HttpError -> e.status
                is IllegalArgumentException, is DateTimeException -> 400
                else -> 500
            }
            Reply(buildJsonObject { put("error", e.message) })
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val bytes = (reply.events?.joinToString("") { "data: $it\n\n" } ?: json.encodeToString(JsonElement.serializer(), reply.body)).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (reply.events != null) "text/event-stream" else "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    // --- sign-up, sign-in, tokens -----------------------------------------------------------------

    /** The user in the body, the new tokens in the access_token and refresh_token headers. */
    private fun signedIn(account: Account): Reply {
        val (access, refresh) = accounts.issueTokens(account)
        return Reply(userJson(account), mapOf("access_token" to access, "refresh_token" to refresh))
    }

    // The status keys are the app's AccountStatus keys.
    private fun register(account: Account, email: String?, name: String? = null, status: String = "email_registered") {
        account.user = account.user.copy(email = email ?: account.user.email, name = name ?: account.user.name, registrationStatus = status)
    }

    private fun authRoutes() {
        route("GET", "get-flow", auth = false) { call, _ ->
            val flow = content.getValue("flow").jsonObject
            val version = call.query["client-version"]
            // Screens that need a later client than the caller's are left out.
            val screens = flow.getValue("data").jsonArray.filter { screen ->
                val min = screen.jsonObject.text("min_client_version")
                min == null || version == null || compareVersions(version, min) >= 0
            }
            Reply(JsonObject(flow + ("data" to JsonArray(screens))))
        }
        route("POST", "generate-tokens", auth = false) { call, _ -> signedIn(accounts.refresh(call.obj.text("refresh_token"))) }
        route("POST", "sign-up/anonymous", auth = false) { call, current ->
            // A user who signed up earlier in the onboarding gets the onboarding's answers on that account.
            val account = current?.also { it.user = accounts.update(it.user, call.obj) } ?: accounts.create(call.obj)
            account.pushToken = call.obj.text("push_token")
            account.isFirstDradario = call.obj.text("isFirstDradario")?.toBooleanStrict()
            addPurchases(account, call.obj)
            signedIn(account)
        }
        route("POST", "sign-up/email", auth = false) { call, current ->
            val email = call.obj.required("email")
            if (accounts.byEmail(email) != null) throw HttpError(409, "e-mail in use")
            // An anonymous user who signs up keeps the account and what it logged.
            val account = current?.takeIf { it.user.email == null } ?: accounts.create(call.obj)
            account.password = call.obj.required("password")
            register(account, email)
            signedIn(account)
        }
        route("POST", "sign-in/email", auth = false) { call, _ ->
            val account = accounts.byEmail(call.obj.required("email"))
            if (account == null || account.password != call.obj.required("password")) throw HttpError(422, "wrong e-mail or password")
            account.pushToken = call.obj.text("push_token") ?: account.pushToken
            signedIn(account)
        }
        route("POST", "sign-in/social", auth = false) { call, current ->
            val socialId = call.obj.required("auth_provider") + ":" + call.obj.required("social_id_token")
            // An unknown social account is linked to the signed-in user (a sign-up from onboarding),
            // but not from the sign-in screen (set_active=true) or without a user: not found.
            val account = accounts.bySocialId(socialId) ?: current?.takeIf { call.query["set_active"] != "true" }?.also {
                it.socialIds += socialId
                register(it, null, call.obj.text("name"), call.obj.required("auth_provider") + "_registered")
            } ?: throw HttpError(404, "no account for these credentials")
            signedIn(account)
        }
        route("POST", "sign-in/token", auth = false) { call, _ ->
            val account = runCatching { accounts.authenticate(call.obj.required("web_token")) }.getOrNull()
                ?: throw HttpError(404, "no account for this token")
            signedIn(account)
        }
        route("POST", "reset-password", auth = false) { call, _ ->
            accounts.byEmail(call.obj.required("email"))?.mail("reset password code ${code()}")
            Reply()
        }
    }

    // --- user ---------------------------------------------------------------------------------------

    private fun userJson(account: Account): JsonElement =
        json.encodeToJsonElement(UserApiModel.serializer(), predicted(account))

    /** The user with cycle and period lengths predicted from the period days logged; with fewer than two periods,
     * the lengths the user gave. */
    private fun predicted(account: Account): UserApiModel {
        val days = account.healthLogs.getValue("flow").live()
            .mapNotNull { item -> ((item as? JsonObject)?.field("date") ?: item).let { runCatching { LocalDate.parse(it.str()) }.getOrNull() } }
            .toSortedSet()
        val starts = days.filter { it.minusDays(1) !in days }
        if (starts.size < 2) {
            return account.user.copy(predictedCycleLength = account.user.defaultCycleLength.toFloat(), predictedPeriodLength = account.user.defaultPeriodLength.toFloat())
        }
        val cycles = starts.zipWithNext { a, b -> b.toEpochDay() - a.toEpochDay() }
        return account.user.copy(predictedCycleLength = cycles.average().toFloat(), predictedPeriodLength = days.size.toFloat() / starts.size)
    }

    private fun userRoutes() {
        route("GET", "user") { _, account -> Reply(userJson(account!!)) }
        route("PUT", "user") { call, account ->
            account!!.user = accounts.update(account.user, call.obj)
            Reply(userJson(account))
        }
        route("PUT", "user/consent") { call, account ->
            account!!.user = accounts.update(account.user, JsonObject(call.obj.filterKeys { "consent" in normalizeKey(it) }))
            Reply(userJson(account))
        }
        route("DELETE", "user") { _, account -> accounts.delete(account!!); Reply() }
        route("POST", "user/push-token") { call, account -> account!!.pushToken = call.obj.required("push_token"); Reply() }
        route("DELETE", "user/push-token") { _, account -> account!!.pushToken = null; Reply() }
        route("POST", "user/email-confirmation") { _, account ->
            account!!.user.email ?: throw HttpError(400, "no e-mail")
            account.mail("confirm your e-mail")
            Reply()
        }
        // The web cabinet's address with a new access token, which the web signs in with (as sign-in/token takes it).
        route("GET", "user/cabinet-url") { _, account ->
            Reply(buildJsonObject { put("url", "${baseUrl}cabinet?web_token=${accounts.issueTokens(account!!).first}") })
        }
        route("POST", "user/change-email") { call, account ->
            val email = call.obj.required("email")
            if (account!!.password != call.obj.required("password")) throw HttpError(422, "wrong password")
            if (accounts.byEmail(email) != null) throw HttpError(409, "e-mail in use")
            register(account, email)
            account.mail("your e-mail is now $email")
            Reply(userJson(account))
        }
        route("POST", "user/export-data") { call, account ->
            val export = buildJsonObject {
                put("user", userJson(account!!))
                account.healthLogs.forEach { (name, set) -> put(name, JsonArray(set.live())) }
                put("pregnancies", JsonArray(account.pregnancies.live()))
                put("pills", JsonArray(account.pills.live()))
            }
            account!!.mail("export for ${call.obj.required("email")}: $export")
            Reply()
        }
        // NPS feedback: a list of entries; the user is known by the "token" header when it is valid.
        route("POST", "user/feedback", auth = false) { call, _ ->
            val user = runCatching { accounts.authenticate(call.header("token")).id }.getOrNull()
            call.array.forEach { feedback += buildJsonObject { put("user_id", user); put("entry", it) } }
            Reply(buildJsonObject { put("received", call.array.size) })
        }
        route("POST", "purchases") { call, account -> addPurchases(account!!, call.obj); Reply(userJson(account)) }
        route("POST", "purchases/restore", auth = false) { call, _ ->
            val tokens = purchaseTokens(call.obj)
            val account = tokens.firstNotNullOfOrNull { accounts.byPurchaseToken(it) } ?: throw HttpError(404, "no account holds these purchases")
            signedIn(account)
        }
    }

    /**
     * Purchase tokens are kept, so that a restore finds their account. The store cannot be asked
     * here, so a purchase never marks the user paid.
     */
    private fun addPurchases(account: Account, body: JsonObject) {
        account.purchaseTokens += purchaseTokens(body)
    }

    private fun purchaseTokens(body: JsonObject): List<String> =
        listOf("purchases", "purchase", "ids", "keys").flatMap { (body.field(it) as? JsonArray).orEmpty() }
            .map { (it as? JsonObject)?.required("token") ?: it.str() }

    // --- logs ---------------------------------------------------------------------------------------

    private fun logRoutes() {
        route("GET", "health-logs") { call, account ->
            Reply(JsonObject(account!!.healthLogs.mapValues { it.value.changes(call.since) }))
        }
        route("POST", "health-logs") { call, account ->
            // Logged period days change the user's predicted lengths: the user counts as changed.
            val flow = (call.obj.field("flow") as? JsonObject)?.values.orEmpty()
            if (flow.any { (it as? JsonArray)?.isNotEmpty() == true }) account!!.userChangedAt = LocalDateTime.now(ZoneOffset.UTC)
            Reply(JsonObject(account!!.healthLogs.mapValues { (name, set) ->
                set.apply(call.obj.field(name) as? JsonObject ?: JsonObject(emptyMap()))
            }))
        }
        route("GET", "pregnancies") { call, account -> Reply(account!!.pregnancies.changes(call.since)) }
        route("POST", "pregnancies") { call, account ->
            Reply(JsonObject(account!!.pregnancies.apply(call.obj) + ("error" to JsonArray(emptyList()))))
        }
        route("GET", "dradario") { call, account -> Reply(account!!.pills.changes(call.since)) }
        route("POST", "dradario") { call, account -> Reply(account!!.pills.apply(call.obj)) }
        // The experiment features (GrowthBook's JSON) for any client key: each feature's default value and rules.
        route("GET", "api/features/*", auth = false) { _, _ -> Reply(buildJsonObject { put("features", content.getValue("features")) }) }
        route("GET", "symptoms", auth = false) { _, _ -> Reply(content.getValue("symptoms")) }
        // The symptom categories of the catalogue (id, text id, titles, type, content = symptom ids).
        route("GET", "symptoms/categories", auth = false) { _, _ -> Reply(content.getValue("symptom_categories")) }
        // The sync types (user_sync, logs_sync, pregnancy_sync, dradario_sync) whose data changed
        // after the time given for each.
        route("POST", "sync-flags") { call, account ->
            val changed = mapOf<String, (LocalDateTime) -> Boolean>(
                "user_sync" to { account!!.userChangedAt > it },
                "logs_sync" to { since -> account!!.healthLogs.values.any { it.changedAfter(since) } },
                "pregnancy_sync" to { account!!.pregnancies.changedAfter(it) },
                "dradario_sync" to { account!!.pills.changedAfter(it) },
            )
            Reply(JsonArray(call.obj.filter { (type, time) -> changed[type]?.invoke(parseTime(time.str())) == true }.keys.map(::JsonPrimitive)))
        }
    }

    // --- content ------------------------------------------------------------------------------------

    private fun item(kind: String, id: String): JsonObject =
        content.getValue(kind).jsonArray.map { it.jsonObject }.firstOrNull { it.text("id") == id }?.let { item ->
            // Collections and courses carry their expert's preview; articles keep the expert's id.
            val expertId = item.text("medical_expert")
            if (kind !in EXPERT_KINDS || expertId == null) item else JsonObject(item + ("medical_expert" to item("medical_experts", expertId)))
        } ?: throw HttpError(404, "no $kind $id")

    /** A content item of any kind (article, collection, course, lesson). */
    private fun anyItem(id: String): JsonObject =
        CONTENT_KINDS.firstNotNullOfOrNull { kind -> runCatching { item(kind, id) }.getOrNull() } ?: throw HttpError(404, "no content $id")

    /** A list entry for a content item: its id, type and preview parameters, without the body. */
    private fun preview(id: String): JsonObject {
        // a highlight is listed as the highlight feeds give it
        val highlight = runCatching { item("highlights", id) }.getOrNull()?.let { highlight(it, full = false) }
        val full = highlight ?: anyItem(id)
        return buildJsonObject {
            put("id", id)
            put("type", if (highlight != null) JsonPrimitive("highlight") else full.getValue("type"))
            put("parameters", JsonObject(full.filterKeys { it !in BODY_KEYS }))
            put("liked_at", JsonNull)
        }
    }

    private fun withPreviews(item: JsonObject, key: String) =
        JsonObject(item + (key to JsonArray(item.getValue(key).jsonArray.map { preview(it.str()) })))

    /** A highlight without its stories, with the story counts the app shows. */
    private fun highlight(item: JsonObject, full: Boolean): JsonObject {
        val stories = item.getValue("stories").jsonArray.map { it.jsonObject }
        val videos = stories.filter { it.text("type") == "video" }
        val counts = mapOf(
            "has_video_story" to JsonPrimitive(videos.isNotEmpty()),
            "stories_count" to JsonPrimitive(stories.size),
            "video_stories_count" to JsonPrimitive(videos.size),
            "total_video_duration" to JsonPrimitive(videos.sumOf { it.text("duration")?.toInt() ?: 0 }),
        )
        return JsonObject(item.filterKeys { it !in HIGHLIGHT_TAGS && (full || it != "stories") } + counts)
    }

    /** Highlights for the goal, without adult content when asked, that [matches] picks. */
    private fun highlights(params: JsonObject, matches: (JsonObject) -> Boolean): Reply {
        val goal = params.text("user_goal")
        val adultExcluded = params.bool("exclude_adult_content") == true
        return Reply(JsonArray(content.getValue("highlights").jsonArray.map { it.jsonObject }.filter { item ->
            val goals = item["goals"]?.jsonArray?.map { it.str() }.orEmpty()
            (goal == null || goals.isEmpty() || goal in goals) && !(adultExcluded && item.bool("is_adult_content") == true) && matches(item)
        }.map { highlight(it, full = false) }))
    }

    private fun contentRoutes() {
        route("GET", "highlights/*") { call, _ -> Reply(highlight(item("highlights", call.params[0]), full = true)) }
        route("POST", "highlights/phase") { call, _ ->
            val phase = call.obj.text("cycle_phase")
            highlights(call.obj) { item -> phase == null || item["phases"]?.jsonArray?.any { it.str() == phase } != false }
        }
        route("POST", "highlights/symptoms") { call, _ ->
            val symptoms = (call.obj.field("symptoms") as? JsonArray).orEmpty().map { it.str() }.toSet()
            highlights(call.obj) { item -> item["symptom_ids"]?.jsonArray?.any { it.str() in symptoms } == true }
        }
        // The library is chosen by the query alone (goal, phase, topic): a signed-out app reads it too.
        route("GET", "content/library", auth = false) { call, _ ->
            val adultExcluded = call.query["exclude_adult_content"] == "true"
            Reply(JsonArray(content.getValue("sections").jsonArray.map { section ->
                val ids = section.jsonObject.getValue("content").jsonArray.map { it.str() }
                val previews = ids.map(::preview).filter { !adultExcluded || it.getValue("parameters").jsonObject.bool("is_adult_content") != true }
                JsonObject(section.jsonObject + ("content" to JsonArray(previews)))
            }))
        }
        route("GET", "content/articles/*") { call, _ -> Reply(item("articles", call.params[0])) }
        route("GET", "content/collections/*") { call, _ -> Reply(withPreviews(item("collections", call.params[0]), "content")) }
        route("GET", "content/courses") { _, _ -> Reply(JsonArray(content.getValue("courses").jsonArray.map { preview(it.jsonObject.required("id")) })) }
        route("GET", "content/courses/*") { call, _ ->
            val course = item("courses", call.params[0])
            Reply(JsonObject(course + ("lessons" to JsonArray(course.getValue("lessons").jsonArray.map { item("lessons", it.str()) }))))
        }
        route("GET", "content/lessons/*") { call, _ -> Reply(item("lessons", call.params[0])) }
        // The player page of a lesson's video: an HTML page that embeds the video by its id.
        route("GET", "content/videos/*") { call, _ ->
            val lesson = content.getValue("lessons").jsonArray.map { it.jsonObject }.firstOrNull { it.text("video_id") == call.params[0] }
                ?: throw HttpError(404, "no video ${call.params[0]}")
            Reply(buildJsonObject { put("html", "<html><body><video id=\"${call.params[0]}\" title=\"${lesson.text("title")}\" controls></video></body></html>") })
        }
        route("GET", "medical-experts/*") { call, _ -> Reply(item("medical_experts", call.params[0])) }
        // The saved and unsaved items as previews, each liked at the time the app sent.
        route("GET", "content/saved") { call, account ->
            val changes = account!!.savedContent.changes(call.since).mapValues { (_, logs) ->
                JsonArray(logs.jsonArray.map { it.jsonObject }.map { log -> JsonObject(preview(log.required("id")) + ("liked_at" to (log.field("liked_at") ?: JsonNull))) })
            }
            Reply(JsonObject(changes + ("total_pages" to JsonPrimitive(1))))
        }
        route("POST", "content/save") { call, account ->
            val changes = call.obj
            // Only content that exists can be saved.
            listOf("add", "delete", "added", "deleted", "removed").flatMap { (changes.field(it) as? JsonArray).orEmpty() }.forEach { anyItem(it.jsonObject.required("id")) }
            Reply(account!!.savedContent.apply(changes))
        }
        route("POST", "content/mark-as-viewed") { call, account ->
            val logs = call.array.map { it.jsonObject }
            account!!.viewedContent += logs
            Reply(buildJsonObject { put("viewed", account.viewedContent.map { it.required("content_id") }.distinct().size) })
        }
    }

    // --- chats --------------------------------------------------------------------------------------

    private fun chatRoutes() {
        // The chats for the request parameters: a symptom's chat only when that symptom is logged.
        route("POST", "chats") { call, _ ->
            val logged = (call.obj.field("logged_symptoms") as? JsonArray).orEmpty().map { it.str() }.toSet()
            Reply(JsonArray(content.getValue("chats").jsonArray.filter { it.jsonObject.text("symptom_id")?.let { id -> id in logged } ?: true }))
        }
        for (method in listOf("GET", "POST")) route(method, "chats/*") { call, _ -> Reply(item("chats", call.params[0])) }
        // The messages that follow the one answered, up to the next that waits for an input.
        route("POST", "chats/messages") { call, _ ->
            val messages = content.getValue("chats").jsonArray.flatMap { it.jsonObject.getValue("messages").jsonArray }.map { it.jsonObject }
            var next = messages.firstOrNull { it.text("id") == call.obj.required("last_message_id") }
                ?.text("next_message_id") ?: throw HttpError(404, "no such message")
            Reply(buildJsonArray {
                while (true) {
                    val message = messages.first { it.text("id") == next }
                    add(message)
                    if (message.field("input") != null) break
                    next = message.text("next_message_id") ?: break
                }
            })
        }
        // The questions that the chat suggests: those for the user's goal and those for any goal.
        route("POST", "suggested_questions") { call, _ ->
            val goal = call.obj.text("user_goal")
            Reply(JsonArray(content.getValue("suggested_questions").jsonArray.filter { it.jsonObject.text("user_goal")?.let { g -> g == goal } ?: true }))
        }
        // AI chat, streamed as server-sent events: no model can run here, so the answer points at the
        // articles whose titles share a word with the user's last message.
        route("POST", "ai/chat/completions") { call, _ ->
            val question = call.obj.getValue("messages").jsonArray.last { it.jsonObject.text("role") == "user" }.jsonObject.required("content")
            val words = question.lowercase().split(Regex("\\W+")).filter { it.length > 3 }.toSet()
            val titles = content.getValue("articles").jsonArray.map { it.jsonObject.required("preview_title") }
                .filter { title -> title.lowercase().split(Regex("\\W+")).any { it in words } }
            val answer = if (titles.isEmpty()) "No article here answers \"$question\"." else "Read: ${titles.joinToString("; ")}."
            val id = "chatcmpl-${Random.nextInt(1_000_000)}"
            val created = Instant.now().epochSecond
            val chunks = answer.split(" ").mapIndexed { i, word -> if (i == 0) word else " $word" }.map { piece ->
                chunk(id, created, buildJsonObject { put("content", piece) }, null)
            } + chunk(id, created, JsonObject(emptyMap()), "stop")
            Reply(events = chunks + "[DONE]")
        }
    }

    private fun chunk(id: String, created: Long, delta: JsonObject, finishReason: String?) = buildJsonObject {
        put("id", id)
        put("created", created)
        put("choices", buildJsonArray { add(buildJsonObject { put("index", 0); put("delta", delta); put("finish_reason", finishReason) }) })
    }.toString()

    companion object {
        const val DEFAULT_API_KEY = "local-backend-key"
        private val CONTENT_KINDS = listOf("articles", "collections", "courses", "lessons")
        private val HIGHLIGHT_TAGS = setOf("goals", "phases", "symptom_ids")
        private val EXPERT_KINDS = setOf("collections", "courses")
        // A course's preview keeps its lesson ids.
        private val BODY_KEYS = setOf("html", "content", "reviews", "documents", "about", "purpose", "outcomes")

        private fun sslContext(file: File): SSLContext {
            val password = "backend".toCharArray()
            val store = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password) } }
            val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, password) }
            return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        }

        private fun code() = (100_000 + Random.nextInt(900_000)).toString()

        private fun query(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { "=" in it }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

        /** A UTC time as the app writes it (yyyy-MM-ddTHH:mm:ss, or a space for the T) or epoch milliseconds. */
        fun parseTime(text: String): LocalDateTime = text.toLongOrNull()
            ?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC) }
            ?: LocalDateTime.parse(text.trim().replace(' ', 'T'))

        private fun compareVersions(a: String, b: String): Int {
            val x = a.split(".").map { it.toIntOrNull() ?: 0 }
            val y = b.split(".").map { it.toIntOrNull() ?: 0 }
            return (0 until maxOf(x.size, y.size)).map { (x.getOrElse(it) { 0 }).compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
        }
    }
}

/**
 * Starts the server: `[port] [api key] [content file] [key store]`, port 0 (the default) taking a
 * free one; with a key store (stubs/backend/backend.keystore) it serves HTTPS.
 */
fun main(args: Array<String>) {
    val server = BackendServer(
        args.getOrNull(0)?.toInt() ?: 0,
        args.getOrNull(1) ?: BackendServer.DEFAULT_API_KEY,
        File(args.getOrNull(2) ?: "stubs/backend/content.json"),
        args.getOrNull(3)?.let(::File),
    ).start()
    println("backend: listening on ${server.baseUrl} (x-api-key ${server.apiKey})")
}
