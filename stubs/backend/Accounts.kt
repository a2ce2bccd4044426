// Stand-in: the in-memory data of the local replacement for the app's
// backend API: accounts with passwords and signed tokens, and the change logs the app syncs.
package backend

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import network.model.AccessTokenBody
import network.model.UserApiModel

/** A refused request: the status the app's clients react to, and a message. */
class HttpError(val status: Int, message: String) : Exception(message)

/** Key spelling on the wire varies between the app's models (snake_case, camelCase, aliases). */
fun normalizeKey(key: String): String {
    val plain = key.replace("_", "").lowercase().removeSuffix("agreed")
    return KEY_ALIASES[plain] ?: plain
}

private val KEY_ALIASES = mapOf(
    "consenttoappimprove" to "appimprovementconsent",
    "consenttotrack" to "adstrackingconsent",
    "haveeverpregnant" to "hasbeenpregnant",
    "remoteid" to "id",
    "contentid" to "id",
    "webtoken" to "token",
)

/** The value under [key] in any of its spellings, or null. */
fun JsonObject.field(key: String): JsonElement? {
    val wanted = normalizeKey(key)
    return entries.firstOrNull { normalizeKey(it.key) == wanted }?.value?.takeIf { it != JsonNull }
}

fun JsonObject.text(key: String): String? = (field(key) as? JsonPrimitive)?.contentOrNull

fun JsonObject.required(key: String): String = text(key) ?: throw HttpError(400, "missing $key")

/**
 * One synced log (symptom logs, flow days, trackers, pregnancies, pills, saved content): items keyed
 * by their content without timestamps (or by [keyFields] alone), each remembering when it was last added or deleted.
 */
class LogSet(
    private val assignIds: Boolean = false,
    private val keyFields: List<String>? = null,
    private val addedKey: String = "added",
    private val deletedKey: String = "deleted",
) {
    private class Entry(val item: JsonElement, val changedAt: LocalDateTime, val deleted: Boolean)

    private val entries = LinkedHashMap<String, Entry>()
    private var nextId = 1

    /** Applies the added and deleted lists of [body] and returns them as stored. */
    fun apply(body: JsonObject): JsonObject {
        val now = LocalDateTime.now(ZoneOffset.UTC)
        val added = items(body, "added", "add").map { put(withId(it), now, false) }
        val deleted = items(body, "deleted", "delete", "removed").map { put(it, now, true) }
        return buildJsonObject { put(addedKey, JsonArray(added)); put(deletedKey, JsonArray(deleted)) }
    }

    /** Changes after [since] (UTC; all when null), split into added and deleted. */
    fun changes(since: LocalDateTime?): JsonObject {
        val changed = entries.values.filter { since == null || it.changedAt > since }
        return buildJsonObject {
            put(addedKey, JsonArray(changed.filter { !it.deleted }.map { it.item }))
            put(deletedKey, JsonArray(changed.filter { it.deleted }.map { it.item }))
        }
    }

    fun changedAfter(since: LocalDateTime): Boolean = entries.values.any { it.changedAt > since }

    fun live(): List<JsonElement> = entries.values.filter { !it.deleted }.map { it.item }

    private fun put(item: JsonElement, now: LocalDateTime, deleted: Boolean): JsonElement {
        entries[key(item)] = Entry(item, now, deleted)
        return item
    }

    private fun withId(item: JsonElement): JsonElement =
        if (!assignIds || item !is JsonObject || item.field("remoteId") != null) item
        else JsonObject(item + ("id" to JsonPrimitive(nextId++)))

    private fun key(item: JsonElement): String {
        if (item !is JsonObject) return item.toString()
        val id = if (assignIds) item.text("remoteId") else keyFields?.joinToString { item.text(it).toString() }
        return id ?: item.entries.filter { normalizeKey(it.key) !in TIMESTAMPS }
            .sortedBy { normalizeKey(it.key) }.joinToString { normalizeKey(it.key) + "=" + it.value }
    }

    private fun items(body: JsonObject, vararg keys: String): List<JsonElement> =
        keys.firstNotNullOfOrNull { body.field(it) as? JsonArray } ?: emptyList()

    private companion object {
        val TIMESTAMPS = setOf("createdat", "updatedat", "likedat", "viewedat")
    }
}

class Account(val id: Int, user: UserApiModel) {
    var userChangedAt: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC)
    var user: UserApiModel = user
        set(value) {
            field = value
            userChangedAt = LocalDateTime.now(ZoneOffset.UTC)
        }
    val uuid: String = UUID.randomUUID().toString()
    var password: String? = null
    val socialIds = mutableSetOf<String>()
    var pushToken: String? = null
    /** A pill user's answer at sign-up: whether this is the first pack. */
    var isFirstDradario: Boolean? = null
    val purchaseTokens = mutableSetOf<String>()
    // symptoms and flow go out under "add"/"delete" (SymptomLogsSetApiModel, MenstruationSyncApiModel)
    val healthLogs = mapOf("symptoms" to LogSet(addedKey = "add", deletedKey = "delete"), "flow" to LogSet(addedKey = "add", deletedKey = "delete"), "trackers" to LogSet(keyFields = listOf("tracker_type", "day")))
    val pregnancies = LogSet(assignIds = true)
    val pills = LogSet(keyFields = listOf("start_date", "dradario_type"))
    val savedContent = LogSet(addedKey = "add", deletedKey = "delete") // ContentSavingLogsResponse keys
    val viewedContent = mutableListOf<JsonObject>()
    val feedback = mutableListOf<JsonObject>()
    val mailbox = mutableListOf<String>()
    var lastMailAt: Instant = Instant.EPOCH

    /** Stands in for an e-mail: kept in the mailbox and printed, refused when sent again within a minute. */
    fun mail(text: String) {
        val now = Instant.now()
        if (now.isBefore(lastMailAt.plusSeconds(60))) throw HttpError(429, "too many requests")
        lastMailAt = now
        mailbox += text
        println("backend: mail to ${user.email}: $text")
    }
}

/** Accounts, their tokens and the rules of signing in. */
class Accounts(private val json: Json, private val accessTokenSeconds: Long = 3600) {
    private val accounts = LinkedHashMap<Int, Account>()
    private val refreshTokens = HashMap<String, Int>()
    private val secret = SecretKeySpec(UUID.randomUUID().toString().toByteArray(), "HmacSHA256")
    private var nextId = 1

    fun create(fields: JsonObject): Account {
        val id = nextId++
        val account = Account(id, newUser(id))
        account.user = update(account.user, fields)
        accounts[id] = account
        return account
    }

    fun byEmail(email: String): Account? = accounts.values.firstOrNull { it.user.email.equals(email, true) }

    fun bySocialId(socialId: String): Account? = accounts.values.firstOrNull { socialId in it.socialIds }

    fun byPurchaseToken(token: String): Account? = accounts.values.firstOrNull { token in it.purchaseTokens }

    fun delete(account: Account) {
        accounts.remove(account.id)
        refreshTokens.values.removeIf { it == account.id }
    }

    /** A new access token (signed, with the user id, uuid, iat and exp the app reads) and refresh token. */
    fun issueTokens(account: Account): Pair<String, String> {
        val iat = Instant.now().epochSecond
        val body = AccessTokenBody(account.id, account.uuid, iat + accessTokenSeconds, iat)
        val header = encode("""{"alg":"HS256","typ":"JWT"}""")
        val payload = encode(json.encodeToString(AccessTokenBody.serializer(), body))
        val refresh = UUID.randomUUID().toString()
        refreshTokens[refresh] = account.id
        return "$header.$payload.${sign("$header.$payload")}" to refresh
    }

    /** The account of a refresh token, which is used up; an unknown one is refused with 403. */
    fun refresh(refreshToken: String?): Account =
        refreshTokens.remove(refreshToken)?.let { accounts[it] } ?: throw HttpError(403, "invalid refresh token")

    /** The account of a valid access token; a missing, forged or expired one is refused with 401. */
    fun authenticate(accessToken: String?): Account {
        val parts = accessToken?.split(".") ?: throw HttpError(401, "no token")
        if (parts.size != 3 || sign("${parts[0]}.${parts[1]}") != parts[2]) throw HttpError(401, "invalid token")
        val body = json.decodeFromString(AccessTokenBody.serializer(), String(Base64.getDecoder().decode(parts[1])))
        if (body.exp <= Instant.now().epochSecond) throw HttpError(401, "token expired")
        return accounts[body.userId] ?: throw HttpError(401, "account deleted")
    }

    /** The user with every field of [fields] that the user model has, in any key spelling. */
    fun update(user: UserApiModel, fields: JsonObject): UserApiModel {
        val current = json.encodeToJsonElement(UserApiModel.serializer(), user).jsonObject
        val merged = current.mapValues { (key, value) ->
            if (normalizeKey(key) in SERVER_OWNED) value else fields.field(key) ?: value
        }
        return json.decodeFromJsonElement(UserApiModel.serializer(), JsonObject(merged))
    }

    private fun newUser(id: Int) = UserApiModel(
        id = id, email = null, name = null, registrationStatus = "anonymous", isPaid = false,
        mainUserGoal = "track_cycle", dradarioType = null, defaultCycleLength = 28, defaultPeriodLength = 5,
        defaultLutealLength = null, defaultCycleRegularity = null, predictedCycleLength = 28f,
        predictedPeriodLength = 5f, predictedCycleRegularity = null, isFertilityPredictionEnabled = true,
        isPeriodPredictionEnabled = true, showCycleDays = true, units = "metric", weekStartsOn = "monday",
        yearOfBirth = 1990, funnelTopic = null, source = "android",
        createdAt = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")),
        appImprovementConsentAgreed = true, adsTrackingConsentAgreed = true, aiChatbotConsentAgreed = false,
    )

    private companion object {
        // Set by the server only: a client cannot mark itself paid or change its e-mail this way.
        val SERVER_OWNED = setOf("id", "email", "ispaid", "registrationstatus", "createdat", "source")
    }

    private fun encode(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())

    private fun sign(data: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(secret) }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.toByteArray()))
    }
}

fun JsonObject.bool(key: String): Boolean? = (field(key) as? JsonPrimitive)?.contentOrNull?.toBooleanStrictOrNull()

fun JsonElement.str(): String = jsonPrimitive.content
