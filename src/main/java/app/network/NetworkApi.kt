/*
 * Wraps the backend's HTTP endpoints for auth, the user profile, content, highlights, chats,
 * purchases and the synced pregnancy and Dradario records. Each method sends one request through
 * the shared Ktor client and maps the body into domain types. Auth calls build a SignUpResponse by
 * reading the tokens from headers, and refusedWith turns one expected error status into a domain
 * exception while any other failure passes through. Content and highlight previews go through
 * toContentItem, which rewrites colour strings to ints and reuses the stored-row converters, so
 * the network and database paths yield the same domain objects. The sync endpoints exchange Diff
 * values of added and deleted records in both directions.
 */
package app.network

import app.auth.model.EmailAuthRequestParams
import app.auth.model.EmailSignUpData
import app.auth.model.SignUpResponse
import app.auth.model.SocialAuthRequestParams
import app.auth.model.UserProfile
import app.auth.model.TokenAuthRequestParams
import app.billing2.ProductType
import app.billing2.Purchase
import app.cycle.model.AnonymousSignUpData
import app.cycle.model.RestorePurchaseData
import io.ktor.client.plugins.ClientRequestException
import app.auth.errors.InvalidCredentialsException
import io.ktor.client.request.put
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import network.model.AnonymousSignUpRequest
import network.model.PurchaseApiModel
import network.model.RestorePurchaseRequest
import android.graphics.Color
import app.chat.model.ChatsRequestParams
import app.content2.ContentCollection
import app.content2.ContentItem
import app.content2.ContentRequestParams
import app.content2.ContentSection
import app.content2.Course
import app.content2.CourseDocument
import app.content2.CourseLesson
import app.content2.CourseReview
import app.content2.MedicalExpertRole
import app.coroutine2.toDomainModel
import app.coroutine2.toPreview
import app.cycle.model.PaginatedDiff
import app.content2.Highlight
import app.data.model.HighlightInfo
import highlight.PhaseHighlightsRequestParams
import highlight.SymptomHighlightsRequestParams
import kotlinx.serialization.json.jsonPrimitive
import network.model.HighlightApiModel
import network.model.SymptomApiModel
import app.cycle.model.ContentType
import kotlinx.serialization.json.jsonObject
import app.data.model.ContentPreview
import app.data.model.LikeEntity
import app.model2.PregnancyGoal
import kotlinx.collections.immutable.toImmutableList
import network.model.ContentCollectionApiModel
import network.model.ContentPreviewApiModel
import network.model.ContentSavingLogsResponse
import network.model.ContentSectionApiModel
import network.model.CourseApiModel
import app.coroutine2.toDomain
import app.coroutine2.toEntity
import app.cycle.model.ChangeType
import app.cycle.model.EnumKeyResolver
import app.cycle.model.SyncType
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

    // An e-mail that already has an account (409) is the AccountExistsException that leads the sign-up screen to sign-in.
    suspend fun signUpWithEmail(data: EmailSignUpData): SignUpResponse = refusedWith(HttpStatusCode.Conflict, { signup.AccountExistsException() }) {
        // Both tokens are read from headers in toSignUpResponse; a reply missing either ends in an
        // IllegalStateException, which refusedWith does not map, since it catches only
        // ClientRequestException.
        client.post("sign-up/email") { setBody(EmailSignUpRequest(data.email, data.password)) }.toSignUpResponse()
    }

    // A wrong e-mail or password (422) is the InvalidCredentialsException that the sign-in screen shows.
    suspend fun signInWithEmail(params: EmailAuthRequestParams, isForceReplace: Boolean): SignUpResponse =
        refusedWith(HttpStatusCode.UnprocessableEntity, { InvalidCredentialsException() }) {
        client.post("sign-in/email") {
            // set_active goes in the query, not the body; Ktor's parameter sends the Boolean as
            // its text, true or false.
            parameter("set_active", isForceReplace)
            // EmailAuthRequest takes its values by position, so their order must follow its
            // constructor; the device identifiers travel with the credentials on every sign-in.
            setBody(
                EmailAuthRequest(
                    params.email, params.password, params.idfa, params.appsflyerId, params.pushToken, params.firebaseAppId,
                ),
            )
        }.toSignUpResponse()
    }

    // With isForceReplace (the sign-in screen) an unknown social account is not linked to the
    // signed-in user: no account for the credentials (404) is the AccountNotFoundException that the
    // sign-in screen's "no account" sheet shows.
    suspend fun signInWithSocialAuth(params: SocialAuthRequestParams, isForceReplace: Boolean): SignUpResponse =
        refusedWith(HttpStatusCode.NotFound, { app.auth.errors.AccountNotFoundException() }) {
        client.post("sign-in/social") {
            parameter("set_active", isForceReplace)
            // The provider is sent as its enum constant name in lowercase, so a constant named ABC
            // goes out as abc; the remaining values are positional and must follow
            // SocialAuthRequest's constructor.
            setBody(
                SocialAuthRequest(
                    params.provider.name.lowercase(), params.token, params.userName, params.idfa, params.appsflyerId,
                    params.pushToken, params.firebaseAppId,
                ),
            )
        }.toSignUpResponse()
    }

    suspend fun sendEmailConfirmation() {
        // Nothing is read from the reply; the call returns once the request completes.
        client.post("user/email-confirmation")
    }

    // The account of that e-mail is mailed a code to reset its password; a request sent again within the minute (429)
    // is the TooManyRequestsException that the reset screen shows.
    suspend fun sendResetPasswordEmail(email: String) {
        refusedWith(HttpStatusCode.TooManyRequests, { errors.TooManyRequestsException() }) {
            client.post("reset-password") { setBody(mapOf("email" to email)) }
        }
    }

    // The user's data is mailed to the given address; a request sent again within the minute (429) is the
    // TooManyRequestsException that the export screen shows.
    suspend fun exportUserData(email: String) {
        // Same shape as sendResetPasswordEmail. The address comes from the caller in the body, so
        // it need not be the account's current e-mail.
        refusedWith(HttpStatusCode.TooManyRequests, { errors.TooManyRequestsException() }) {
            client.post("user/export-data") { setBody(mapOf("email" to email)) }
        }
    }

    // The account's e-mail becomes [email]; the account's password confirms it, a wrong one (422) is the
    // InvalidCredentialsException that the sign-in's wrong password is too.
    suspend fun changeEmail(email: String, password: String): UserProfile = refusedWith(HttpStatusCode.UnprocessableEntity, { InvalidCredentialsException() }) {
        client.post("user/change-email") {
            // The password travels in the same body as the new address; the reply body is the
            // updated user, converted like every other profile here.
            setBody(mapOf("email" to email, "password" to password))
        }.body<UserApiModel>().toUserProfile()
    }

    /**
     * The answer of [request]; a refusal with [status] is the exception that [error] makes, any other
     * failure goes on as it is.
     */
    private inline fun <T> refusedWith(status: HttpStatusCode, error: () -> Exception, request: () -> T): T = try {
        // Because refusedWith is inline, the suspending client calls inside request can run at
        // all, and they run in the caller's coroutine.
        request()
    } catch (e: ClientRequestException) {
        // Any other status, including other 4xx codes, is rethrown unchanged, so callers still see
        // the original response.
        if (e.response.status != status) throw e
        // error() builds a fresh exception and e is not passed to it, so the refused response does
        // not travel with the domain exception.
        throw error()
    }

    /**
     * Every method here that returns a profile converts UserApiModel through toUserProfile, so all
     * of them give the same shape.
     */
    suspend fun getUser(): UserProfile = client.get("user").body<UserApiModel>().toUserProfile()

    // The symptoms, period days and trackers logged or deleted on the server after [from].
    suspend fun getHealthLogs(from: LocalDateTime): HealthLogsApiModel =
        client.get("health-logs") { parameter("from", DateTimeUtils.formatDateTime(from)) }.body()

    // The sync types whose data changed on the server after the last sync time given for each.
    suspend fun getRequiredSyncFlags(lastSyncDates: Map<SyncType, LocalDateTime>): List<SyncType> =
        client.post("sync-flags") {
            // Each SyncType is keyed by its keyValue and paired with a formatted date; for
            // example, two entries give a JSON object with two key-to-date strings. The reply's
            // key strings are turned back into SyncType through EnumKeyResolver.findByKey.
            setBody(lastSyncDates.entries.associate { it.key.keyValue to DateTimeUtils.formatDateTime(it.value) }.toJson())
        }.body<List<String>>().map(EnumKeyResolver::findByKey)

    /**
     * Returns the raw ArticleApiModel; no domain conversion happens here, unlike the content calls
     * below.
     */
    suspend fun getArticle(articleId: String): ArticleApiModel = client.get("content/articles/$articleId").body()

    /**
     * The expert is also returned in its API form, unconverted.
     */
    suspend fun getMedicalExpert(id: String): MedicalExpertApiModel = client.get("medical-experts/$id").body()

    // The symptoms config: every symptom the app can log.
    suspend fun getSymptoms(): List<SymptomApiModel> = client.get("symptoms").body()

    // The symptom categories: the groups the catalogue shows, each with its symptom ids.
    suspend fun getSymptomCategories(): List<app.model.CategoryApiModel> = client.get("symptoms/categories").body()

    // The player page (HTML) of a course lesson's video.
    suspend fun getContentVideo(videoId: String): String =
        client.get("content/videos/$videoId").body<JsonObject>().getValue("html").jsonPrimitive.content

    // --- content (ContentRepository) ---

    // The library's sections for the goal and phase, in the server's order.
    suspend fun getContentLibrary(params: ContentRequestParams): List<ContentSection> =
        client.get("content/library") {
            // Ktor's parameter skips null values, so a nullable value is left out of the query
            // rather than sent as the text null.
            parameter("user_goal", params.userGoal.keyValue)
            parameter("cycle_phase", params.cyclePhase.keyValue)
            parameter("funnel_topic", params.funnelTopic)
            // After the reply, the section's list index is passed as the last ContentSection
            // argument, so the first section gets 0 and the next 1.
            parameter("exclude_adult_content", params.excludeAdultContent)
        }.body<List<ContentSectionApiModel>>().mapIndexed { index, section ->
            ContentSection(section.sectionId, section.content.map { it.toContentItem() }, section.type, section.sectionTitle, index)
        }

    /**
     * Previews go through the same toContentItem as the library's, so their colour fields are ints
     * here too.
     */
    suspend fun getContentCourses(userGoal: PregnancyGoal, excludeAdultContent: Boolean): List<ContentItem> =
        client.get("content/courses") {
            parameter("user_goal", userGoal.keyValue)
            parameter("exclude_adult_content", excludeAdultContent)
        }.body<List<ContentPreviewApiModel>>().map { it.toContentItem() }

    suspend fun getContentCollection(id: String): ContentCollection =
        client.get("content/collections/$id").body<ContentCollectionApiModel>().run {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // fails the whole call. The role is matched by key and is null when none matches.
            // LocalDateTime.now() stamps the time of the fetch as the last argument.
            ContentCollection(
                id, collectionTitle, content.map { it.toContentItem() }, createdAt, description, imageUrl, isAdultContent, isPaid,
                medicalExpert?.toPreview(), MedicalExpertRole.entries.firstOrNull { it.key == medicalExpertRole },
                previewImageUrl, Color.parseColor(previewTextColor), previewTitle, title, type, updatedAt, variant, LocalDateTime.now(),
            )
        }

    /**
     * Review dates go through DateTimeUtils.parseDate, outcomes stay null when the reply has none,
     * and every list is made immutable.
     */
    suspend fun getCourse(id: String): Course = client.get("content/courses/$id").body<CourseApiModel>().run {
        Course(
            id, title, internalTitle, imageUrl, trailerPreviewImageUrl, trailerId, medicalExpert.toPreview(), about, purpose,
            outcomes?.toImmutableList(),
            reviews.map { CourseReview(it.id, it.rating, it.reviewText, it.reviewerName, DateTimeUtils.parseDate(it.date)) }.toImmutableList(),
            lessons.map {
                // The last lesson argument is always null; nothing in the reply fills it.
                CourseLesson(it.id, it.title, it.internalTitle, it.description, it.imageUrl, it.type, it.videoId, it.duration, it.documentId, it.isPaid, null)
            }.toImmutableList(),
            documents.map { CourseDocument(it.id, it.title, it.internalTitle, it.imageUrl, it.description, it.fileUrl, it.isPaid) }.toImmutableList(),
            isPaid, comingSoon, isAdultContent, type, previewTitle, previewImageUrl, Color.parseColor(previewTextColor),
        )
    }

    // One page of the content saved or unsaved on the server after [since] (all when null).
    suspend fun getSavedContent(since: LocalDateTime?, pageSize: Int, page: Int): PaginatedDiff =
        client.get("content/saved") {
            // from is added only when since is set. page and page_size are always sent, and the
            // reply's totalPages is passed on in the PaginatedDiff so the caller can tell how many
            // pages there are.
            since?.let { parameter("from", DateTimeUtils.formatDateTime(it)) }
            parameter("page_size", pageSize)
            parameter("page", page)
        }.body<ContentSavingLogsResponse>().let { response ->
            PaginatedDiff(response.totalPages, response.add.map { it.toContentItem() }, response.delete.map { it.toContentItem() })
        }

    // --- highlights (PreviewRepository) ---

    // The highlight as the app shows it, and its row with the stories.
    override suspend fun getHighlight(id: String): Pair<Highlight, HighlightInfo?> {
        // The body is read once as a JsonObject and used twice: decoded into HighlightApiModel for
        // the stored row, and turned into the Highlight that is shown.
        val body = client.get("highlights/$id").body<JsonObject>()
        // Decoding uses the injected json instance, so its configuration governs how the reply's
        // keys are matched.
        val highlight = json.decodeFromJsonElement(HighlightApiModel.serializer(), body)
        // A missing preview text colour becomes 0, while previewCardColor is always parsed. A null
        // variant becomes an empty string, and the false argument is fixed rather than read from
        // the reply.
        return body.toHighlight() to with(highlight) {
            // the row's fields stand in its columns' order (id, title, preview_title, ...)
            HighlightInfo(
                id, title, previewTitle, previewTextColor?.let(Color::parseColor) ?: 0, previewImageUrl, Color.parseColor(previewCardColor),
                stories.map { it.toString() }, type, isAdultContent, medicalExpertId, false, paidFromPosition, referencePosition,
                contentReference?.id, contentReference?.previewTitle, contentReference?.previewImage, contentReference?.type,
                contentReference?.isPaid, variant.orEmpty(), previewTextPosition, hasVideoStory, storiesCount, videoStoriesCount,
                totalVideoDuration,
            )
        }
    }

    override suspend fun getHighlightsByPhase(params: PhaseHighlightsRequestParams): List<Highlight> =
        client.post("highlights/phase") {
            // Built with buildJsonObject rather than a map, so a null value such as a missing
            // cycle phase goes out as JSON null instead of being dropped.
            setBody(
                buildJsonObject {
                    // The body carries the same goal, phase and adult-content keys that
                    // getContentLibrary sends as query parameters, plus phase_day and
                    // first_session.
                    put("cycle_phase", params.cyclePhase?.keyValue)
                    put("phase_day", params.phaseDay)
                    put("user_goal", params.userGoal.keyValue)
                    put("exclude_adult_content", params.excludeAdultContent)
                    put("first_session", params.firstSession)
                    put("funnel_topic", params.funnelTopic)
                },
            )
        }.body<List<JsonObject>>().map { it.toHighlight() }

    override suspend fun getSymptomHighlights(params: SymptomHighlightsRequestParams): List<Highlight> =
        client.post("highlights/symptoms") {
            setBody(
                buildJsonObject {
                    put("user_goal", params.userGoal.keyValue)
                    put("cycle_phase", params.cyclePhase?.keyValue)
                    // Symptoms go through toJson, so each element becomes a JSON number, boolean
                    // or string, or a nested object or array.
                    put("symptoms", params.symptoms.toJson())
                    put("exclude_adult_content", params.excludeAdultContent)
                },
            )
        }.body<List<JsonObject>>().map { it.toHighlight() }

    // A highlight's fields are its preview parameters.
    private fun JsonObject.toHighlight(): Highlight =
        ContentPreviewApiModel(getValue("id").jsonPrimitive.content, ContentType.Highlight.keyValue, null, this).toContentItem() as Highlight

    // A preview is read as the stored preview row is, liked at its liked_at; the row keeps colours
    // as ints, except a collection's.
    private fun ContentPreviewApiModel.toContentItem(): ContentItem {
        // Outside collections, every string value whose key ends in _color is replaced by its ARGB
        // int. For example, #FF0000 becomes -65536, the int form the stored-row converters read.
        // parameters.jsonObject throws if parameters is not a JSON object.
        val params = if (type == ContentType.Collection.keyValue) parameters.toString() else JsonObject(
            parameters.jsonObject.mapValues { (key, value) ->
                if (key.endsWith("_color") && value is JsonPrimitive && value.isString) JsonPrimitive(Color.parseColor(value.content)) else value
            },
        ).toString()
        // A preview with likedAt is built as a LikeEntity marked ADDED, the only route that
        // carries the like time into the domain item. Without likedAt, the plain ContentPreview
        // route is used.
        return likedAt?.let {
            LikeEntity(id, type, DateTimeUtils.parseDateTime(it), params, ChangeType.ADDED.key, true).toDomainModel(json)
        } ?: ContentPreview(id, type, params).toDomain(json)
    }

    // The chats for the day's state; [features] (the client's feature flags) go with it.
    override suspend fun getChats(params: ChatsRequestParams, features: Map<String, @JvmSuppressWildcards Any>): List<ChatMessage> =
        client.post("chats") {
            // The feature flags form the base object and the fixed keys are added after them, so a
            // flag that shares a name with one of those keys is replaced by the request's value.
            // The cast holds because toJson turns any Map into a JsonObject.
            setBody(
                JsonObject(
                    (features.toJson() as JsonObject) + mapOf(
                        "cycle_phase" to JsonPrimitive(params.cyclePhase.keyValue),
                        "phase_day" to JsonPrimitive(params.phaseDay),
                        "user_goal" to JsonPrimitive(params.userGoal.keyValue),
                        "exclude_adult_content" to JsonPrimitive(params.excludeAdultContent),
                        "logged_symptoms" to params.loggedSymptoms.toJson(),
                        "funnel_topic" to JsonPrimitive(params.funnelTopic),
                        "pregnancy_week" to JsonPrimitive(params.pregnancyWeek),
                    ),
                ),
            )
        }.body<List<ChatApiModel>>().map { it.toChatMessage() }

    // The payload (the user's state the chat is built for) goes as the JSON body.
    override suspend fun getChat(id: Int, payload: Map<String, Any>): ChatMessage =
        client.post("chats/$id") { setBody(payload.toJson()) }.body<ChatApiModel>().toChatMessage()

    /**
     * A type with no matching ConversationTopic becomes UNKNOWN instead of failing the mapping.
     */
    private fun ChatApiModel.toChatMessage() = ChatMessage(
        id, internalTitle, imageUrl, previewData,
        ConversationTopic.entries.firstOrNull { it.keyText == type } ?: ConversationTopic.UNKNOWN,
        symptomId, maxLevel, title, subtitle, createdAt, updatedAt, articleId,
        messages.map { it.toResponse() }
    )

    /**
     * The message type falls back to MessageContentType.UNKNOWN in the same way, so a new server
     * type still maps to a message.
     */
    private fun chat.model.ChatMessageApiModel.toResponse() = let { message ->
            ChatMessageResponse(
                MessagePayload(message.content.data, message.content.text), message.id, message.createdAt,
                message.nextMessageId, MessageContentType.entries.firstOrNull { it.type == message.type } ?: MessageContentType.UNKNOWN, message.chatId,
                message.level, message.updatedAt,
                // an input of a type the app does not know is left out
                message.input?.let { input -> ChatEventType.entries.firstOrNull { it.type == input.type }?.let { MessageMeta(it, input.metadata) } },
                message.isStart
            )
        }

    // The messages that follow the answered one [messageId], up to the next that waits for an input.
    suspend fun sendMessage(chatId: Int, messageId: String, userParameters: Map<String, Any>): List<ChatMessageResponse> =
        client.post("chats/messages") { setBody(chat.model.MessagesChainRequest(messageId, userParameters.toJson() as JsonObject)) }
            .body<List<chat.model.ChatMessageApiModel>>().map { it.toResponse() }

    // The questions that the chat suggests for the user's goal [userGoal].
    suspend fun getSuggestedQuestions(userGoal: String): List<ChatMessageResponse> =
        client.post("suggested_questions") { setBody(mapOf("user_goal" to userGoal).toJson()) }
            .body<List<chat.model.ChatMessageApiModel>>().map { it.toResponse() }

    /**
     * Maps become objects keyed by their keys' toString(), iterables become arrays, and numbers
     * and booleans become primitives. Anything else, enums and dates included, is sent as its
     * toString() text. For example, mapOf(1 to listOf(true, null)) becomes {"1":[true,null]}.
     */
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
            // The lists go out in the same PregnancyResponseBody shape that the GET returns, and
            // the reply is read back into a Diff the same way.
            setBody(PregnancyResponseBody(diff.added.map { it.toApiModel() }, diff.deleted.map { it.toApiModel() }))
        }.body<PregnancyResponseBody>().toDiff()

    private fun PregnancyResponseBody.toDiff() = Diff(added.map { it.toPregnancy() }, deleted.map { it.toPregnancy() })

    /**
     * The created and updated times from the reply replace the record's own only when they are
     * present; otherwise copy keeps the values that the constructor's defaults gave.
     */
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

    /**
     * All four dates go through formatDateTime, and finishedAt stays null when it is unset; the
     * values are positional and must follow PregnancyApiModel's constructor.
     */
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
            // Same exchange as syncPregnancies: the added and deleted lists go out, and the
            // server's Diff comes back through toDiff.
            setBody(DradarioChangesApiModel(diff.added.map { it.toApiModel() }, diff.deleted.map { it.toApiModel() }))
        }.body<DradarioChangesApiModel>().toDiff()

    private fun DradarioChangesApiModel.toDiff() = Diff(added.map { it.toDradario() }, deleted.map { it.toDradario() })

    // Through the stored row, whose config is the same JSON.
    private fun DradarioApiModel.toDradario(): Dradario {
        // now is taken once, so createdAt and updatedAt get the same time when both are missing
        // from the reply.
        val now = LocalDateTime.now()
        return DradarioEntity(
            DateTimeUtils.parseDate(startDate), dradarioType, endDate?.let(DateTimeUtils::parseDate),
            createdAt?.let(DateTimeUtils::parseDateTime) ?: now, updatedAt?.let(DateTimeUtils::parseDateTime) ?: now,
            config.toString(), ChangeType.ADDED.key, true,
        ).toDomain(json)
    }

    /**
     * The reverse also goes through toEntity. The row's config string is then parsed back into a
     * JsonElement, so the server gets config as nested JSON rather than as a quoted string.
     */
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

    // --- session sync (SessionSyncManager) ---

    suspend fun signUpAnonymously(data: AnonymousSignUpData): SignUpResponse =
        client.post("sign-up/anonymous") {
            // The units, week start and goal keys are sent as strings through templates, so a key
            // of 2 becomes "2". Optional keys become null via ?.toString(). The order must follow
            // AnonymousSignUpRequest's constructor.
            setBody(
                AnonymousSignUpRequest(
                    data.yearOfBirth, "${data.units.key}", "${data.weekStartsOn.key}", "${data.mainUserGoal.key}",
                    data.defaultCycleLength, data.defaultPeriodLength, data.defaultCycleRegularity?.key?.toString(),
                    data.haveEverPregnant, data.dradarioType?.key?.toString(), data.conceiveTime?.keyValue,
                    data.conceptionPlan?.key, data.pregnancyCheckup?.key, data.supplements?.key, data.idfa,
                    data.appsflyerId, data.pushToken, data.firebaseAppId, data.symptoms.map { it.key },
                    data.disorders.map { it.key }, data.healthIssues.map { it.key },
                    data.purchases?.map { it.toApiModel() }, data.interestingTopics, data.dischargeType?.key,
                    data.dischargeColor?.key, data.appImprovementConsentAgreed, data.adIdCollectionAgreed,
                    data.isFirstTimeDradario, data.funnelTopic,
                ),
            )
        }.toSignUpResponse()

    suspend fun signInWithToken(params: TokenAuthRequestParams): SignUpResponse =
        client.post("sign-in/token") {
            // A plain map carries the web token together with the same device identifiers that the
            // other sign-ins send.
            setBody(
                mapOf(
                    "web_token" to params.token, "idfa" to params.idfa, "appsflyer_id" to params.appsflyerId,
                    "push_token" to params.pushToken, "app_id" to params.firebaseAppId,
                ),
            )
        }.toSignUpResponse()

    // No account holds the purchases (404): null.
    suspend fun restorePurchase(data: RestorePurchaseData): SignUpResponse? = try {
        // Only the elements of data.purchase that are Purchase instances are sent; the rest are
        // filtered out by type.
        client.post("purchases/restore") {
            setBody(
                RestorePurchaseRequest(
                    data.appsflyerId, data.idfa, data.pushToken, data.firebaseAppId,
                    data.purchase.filterIsInstance<Purchase>().map { it.toApiModel() },
                ),
            )
        }.toSignUpResponse()
    } catch (e: ClientRequestException) {
        // This is the same check refusedWith makes, written out because the result here is null
        // instead of an exception; any other status is rethrown.
        if (e.response.status != HttpStatusCode.NotFound) throw e
        null
    }

    /**
     * The ids go out as strings under ids, so setOf(5L) sends ["5"].
     */
    suspend fun sendAndroidPurchase(ids: Set<Long>): UserProfile =
        client.post("purchases") { setBody(mapOf("ids" to ids.map(Long::toString))) }.body<UserApiModel>().toUserProfile()

    /**
     * Same endpoint as sendAndroidPurchase, but the body uses the keys field, and the set becomes
     * a JSON array.
     */
    suspend fun sendSubscription(keys: Set<String>): UserProfile =
        client.post("purchases") { setBody(mapOf("keys" to keys.toList())) }.body<UserApiModel>().toUserProfile()

    suspend fun updateUser(user: UserProfile): UserProfile =
        client.put("user") {
            // Every field is sent on each update, not only the changed ones. Nullable enums go as
            // their key's text, or as JSON null through buildJsonObject's put.
            setBody(
                buildJsonObject {
                    put("name", user.name)
                    // Keys are wrapped in string templates, so a goal key of 1 goes out as "1", as
                    // in signUpAnonymously.
                    put("main_user_goal", "${user.mainUserGoal.key}")
                    put("dradario_type", user.dradarioType?.key?.toString())
                    put("default_cycle_length", user.defaultCycleLength)
                    put("default_period_length", user.defaultPeriodLength)
                    put("default_luteal_length", user.defaultLutealLength)
                    put("default_cycle_regularity", user.defaultCycleRegularity?.key?.toString())
                    put("has_been_pregnant", user.hasBeenPregnant)
                    put("is_fertility_prediction_enabled", user.isFertilityPredictionEnabled)
                    put("is_period_prediction_enabled", user.isPeriodPredictionEnabled)
                    put("show_cycle_days", user.showCycleDays)
                    put("units", "${user.units.key}")
                    put("week_starts_on", "${user.weekStartsOn.key}")
                    put("year_of_birth", user.yearOfBirth)
                },
            )
        }.body<UserApiModel>().toUserProfile()

    /**
     * Only the two consent flags are sent, and the reply is the full profile converted through
     * toUserProfile.
     */
    suspend fun updateUserConsent(user: UserProfile): UserProfile =
        client.put("user/consent") {
            setBody(
                mapOf(
                    "app_improvement_consent" to user.appImprovementConsentAgreed,
                    "ads_tracking_consent" to user.adsTrackingConsentAgreed,
                ),
            )
        }.body<UserApiModel>().toUserProfile()

    // The store's id goes out as package name; the id names a subscription or a product by type.
    private fun Purchase.toApiModel() = PurchaseApiModel(
        acknowledged, storeId, id.takeIf { productType != ProductType.SUBSCRIPTION },
        id.takeIf { productType == ProductType.SUBSCRIPTION }, token.orEmpty(),
    )
}
