package app.network

import app.auth.model.EmailAuthRequestParams
import app.auth.model.EmailSignUpData
import app.auth.model.SignUpResponse
import app.auth.model.SocialAuthRequestParams
import app.auth.model.UserProfile
import app.coroutine2.toDomain
import app.coroutine2.toEntity
import app.cycle.model.ChangeType
import app.cycle.model.Diff
import app.data.model.DradarioEntity
import app.pills.Dradario
import app.cycles.DateTimeUtils
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import java.time.LocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.chat.model.ChatEventType
import app.chat.model.ChatMessage
import app.chat.model.ChatMessageResponse
import app.chat.model.ConversationTopic
import app.chat.model.MessageContentType
import app.chat.model.MessageMeta
import app.chat.model.MessagePayload
import chat.model.ChatApiModel
import network.model.ArticleApiModel
import network.model.MedicalExpertApiModel
import network.model.DradarioApiModel
import network.model.DradarioChangesApiModel
import network.model.EmailAuthRequest
import network.model.EmailSignUpRequest
import network.model.HealthLogsApiModel
import network.model.PregnancyApiModel
import network.model.PregnancyResponseBody
import network.model.SocialAuthRequest
import network.model.UserApiModel
import network.model.toUserProfile
import pregnancy2.OvulationRecord
import pregnancy2.PregnancyStatusFinder

/**
 * The backend's HTTP API over the main client: paths are relative to the environment's base URL,
 * and the client's interceptors add the headers and the access token.
 */
class NetworkApi(val client: HttpClient, private val json: Json) : NetworkDataSource {

    suspend fun signUpWithEmail(data: EmailSignUpData): SignUpResponse =
        client.post("sign-up/email") { setBody(EmailSignUpRequest(data.email, data.password)) }.toSignUpResponse()

    suspend fun signInWithEmail(params: EmailAuthRequestParams, isForceReplace: Boolean): SignUpResponse =
        client.post("sign-in/email") {
            parameter("set_active", isForceReplace)
            setBody(
                EmailAuthRequest(
                    params.email, params.password, params.idfa, params.appsflyerId, params.pushToken, params.firebaseAppId,
                ),
            )
        }.toSignUpResponse()

    // With isForceReplace (the sign-in screen) an unknown social account is not linked to the
    // signed-in user.
    suspend fun signInWithSocialAuth(params: SocialAuthRequestParams, isForceReplace: Boolean): SignUpResponse =
        client.post("sign-in/social") {
            parameter("set_active", isForceReplace)
            setBody(
                SocialAuthRequest(
                    params.provider.name.lowercase(), params.token, params.userName, params.idfa, params.appsflyerId,
                    params.pushToken, params.firebaseAppId,
                ),
            )
        }.toSignUpResponse()

    suspend fun sendEmailConfirmation() {
        client.post("user/email-confirmation")
    }

    suspend fun changeEmail(email: String, otpCode: String): UserProfile =
        client.post("user/change-email/confirm") {
            setBody(mapOf("email" to email, "otp_code" to otpCode))
        }.body<UserApiModel>().toUserProfile()

    suspend fun getUser(): UserProfile = client.get("user").body<UserApiModel>().toUserProfile()

    // The symptoms, period days and trackers logged or deleted on the server after [from].
    suspend fun getHealthLogs(from: LocalDateTime): HealthLogsApiModel =
        client.get("health-logs") { parameter("from", DateTimeUtils.formatDateTime(from)) }.body()

    suspend fun getArticle(articleId: String): ArticleApiModel = client.get("content/articles/$articleId").body()

    suspend fun getMedicalExpert(id: String): MedicalExpertApiModel = client.get("medical-experts/$id").body()

    // The payload (the user's state the chat is built for) goes as the JSON body.
    override suspend fun getChat(id: Int, payload: Map<String, Any>): ChatMessage =
        client.post("chats/$id") { setBody(payload.toJson()) }.body<ChatApiModel>().toChatMessage()

    private fun ChatApiModel.toChatMessage() = ChatMessage(
        id, internalTitle, imageUrl, previewData,
        ConversationTopic.entries.firstOrNull { it.keyText == type } ?: ConversationTopic.UNKNOWN,
        symptomId, maxLevel, title, subtitle, createdAt, updatedAt, articleId,
        messages.map { message ->
            ChatMessageResponse(
                MessagePayload(message.content.data, message.content.text), message.id, message.createdAt,
                message.nextMessageId, MessageContentType.entries.firstOrNull { it.type == message.type } ?: MessageContentType.UNKNOWN, message.chatId,
                message.level, message.updatedAt,
                // an input of a type the app does not know is left out
                message.input?.let { input -> ChatEventType.entries.firstOrNull { it.type == input.type }?.let { MessageMeta(it, input.metadata) } },
                message.isStart
            )
        }
    )

    private fun Any?.toJson(): JsonElement = when (this) {
        null -> JsonNull
        is Map<*, *> -> JsonObject(entries.associate { (key, value) -> key.toString() to value.toJson() })
        is Iterable<*> -> JsonArray(map { it.toJson() })
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        else -> JsonPrimitive(toString())
    }

    // The pregnancies added or deleted on the server after [from] (all when null).
    override suspend fun getPregnancies(from: LocalDateTime?): Diff<OvulationRecord> =
        client.get("pregnancies") { from?.let { parameter("from", DateTimeUtils.formatDateTime(it)) } }
            .body<PregnancyResponseBody>().toDiff()

    // Sends the local pregnancy changes; the server answers with them as stored (ids given).
    override suspend fun syncPregnancies(diff: Diff<OvulationRecord>): Diff<OvulationRecord> =
        client.post("pregnancies") {
            setBody(PregnancyResponseBody(diff.added.map { it.toApiModel() }, diff.deleted.map { it.toApiModel() }))
        }.body<PregnancyResponseBody>().toDiff()

    private fun PregnancyResponseBody.toDiff() = Diff(added.map { it.toPregnancy() }, deleted.map { it.toPregnancy() })

    private fun PregnancyApiModel.toPregnancy() = OvulationRecord(
        remoteId = remoteId,
        startedAt = DateTimeUtils.parseDateTime(startedAt),
        finishedAt = finishedAt?.let(DateTimeUtils::parseDateTime),
        pregnancyStatus = PregnancyStatusFinder.fromKey(status),
    ).let { pregnancy ->
        pregnancy.copy(
            createdAt = createdAt?.let(DateTimeUtils::parseDateTime) ?: pregnancy.createdAt,
            updatedAt = updatedAt?.let(DateTimeUtils::parseDateTime) ?: pregnancy.updatedAt,
        )
    }

    private fun OvulationRecord.toApiModel() = PregnancyApiModel(
        remoteId, DateTimeUtils.formatDateTime(startedAt), finishedAt?.let(DateTimeUtils::formatDateTime),
        pregnancyStatus.key, DateTimeUtils.formatDateTime(createdAt), DateTimeUtils.formatDateTime(updatedAt),
    )

    // The contraception plans added or deleted on the server after [from] (all when null).
    override suspend fun getDradario(from: LocalDateTime?): Diff<Dradario> =
        client.get("dradario") { from?.let { parameter("from", DateTimeUtils.formatDateTime(it)) } }
            .body<DradarioChangesApiModel>().toDiff()

    override suspend fun syncDradario(diff: Diff<Dradario>): Diff<Dradario> =
        client.post("dradario") {
            setBody(DradarioChangesApiModel(diff.added.map { it.toApiModel() }, diff.deleted.map { it.toApiModel() }))
        }.body<DradarioChangesApiModel>().toDiff()

    private fun DradarioChangesApiModel.toDiff() = Diff(added.map { it.toDradario() }, deleted.map { it.toDradario() })

    // Through the stored row, whose config is the same JSON.
    private fun DradarioApiModel.toDradario(): Dradario {
        val now = LocalDateTime.now()
        return DradarioEntity(
            DateTimeUtils.parseDate(startDate), dradarioType, endDate?.let(DateTimeUtils::parseDate),
            createdAt?.let(DateTimeUtils::parseDateTime) ?: now, updatedAt?.let(DateTimeUtils::parseDateTime) ?: now,
            config.toString(), ChangeType.ADDED.key, true,
        ).toDomain(json)
    }

    private fun Dradario.toApiModel() = toEntity(json, ChangeType.ADDED, false).let {
        DradarioApiModel(
            DateTimeUtils.formatDate(it.startDate), it.dradarioType, it.endDate?.let(DateTimeUtils::formatDate),
            DateTimeUtils.formatDateTime(it.createdAt), DateTimeUtils.formatDateTime(it.updatedAt),
            json.parseToJsonElement(it.config),
        )
    }

    // The new tokens come in the response headers, the user in the body.
    private suspend fun HttpResponse.toSignUpResponse() = SignUpResponse(
        accessToken = headers["access_token"] ?: error("no access_token header"),
        refreshToken = headers["refresh_token"] ?: error("no refresh_token header"),
        user = body<UserApiModel>().toUserProfile(),
    )
}
