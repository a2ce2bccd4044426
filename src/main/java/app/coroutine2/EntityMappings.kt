package app.coroutine2

import android.graphics.Color
import app.auth.model.UserProfile
import app.chat.model.ChatEventType
import app.chat.model.ChatMessage
import app.chat.model.ChatMessageResponse
import app.chat.model.ConversationTopic
import app.chat.model.MessageContentType
import app.chat.model.MessageMeta
import app.chat.model.MessagePayload
import app.content2.ContentCollection
import app.content2.ContentItem
import app.content2.ContentSection
import app.content2.Course
import app.content2.CourseDocument
import app.content2.CourseLesson
import app.content2.CourseReview
import app.content2.CourseVideoProgress
import app.content2.Highlight
import app.content2.LikedArticle
import app.content2.LikedCollection
import app.content2.LikedCourse
import app.content2.MedicalExpert
import app.content2.MedicalExpertPreview
import app.content2.MedicalExpertRole
import app.cycle.model.ChangeType
import app.cycle.model.ContentType
import app.cycle.model.ContentTypeParser
import app.cycle.model.ContentViewedLog
import app.cycle.model.StatusFinder
import app.cycles.DateTimeUtils
import app.data.model.ArticlePreviewParams
import app.data.model.CollectionPreviewParamsSerializable
import app.data.model.CollectionWithContentAndExpertEntity
import app.data.model.ContentPreview
import app.data.model.ContentViewEntity
import app.data.model.CoursePreviewParamsSerializable
import app.data.model.DradarioEntity
import app.data.model.HighlightPreviewParams
import app.data.model.LikeEntity
import app.data.model.MedicalExpertEntity
import app.data.model.SectionsWithContentEntity
import app.data.model.TrackerRecordEntity
import app.data.model.UserEntity
import app.data.model.course.CourseReviewData
import app.model2.AccountStatus
import app.model2.CycleRegularity
import app.model2.DradarioType
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import app.pills.Dradario
import app.pills.PillPlan as Pill
import app.pills.PillType
import app.pregnancy.model.Pregnancy
import app.tracking.model.TemperatureType
import app.tracking.model.TrackerLog
import app.tracking.model.UnsupportedTrackerType
import chat.ChatEntity
import chat.model.ChatMessageApiModel
import chat.model.ChatPreviewDataApiModel
import chat.model.ContentApiModel
import chat.model.InputApiModel
import content.CourseBundle
import highlight.HighlightType
import highlight.TextPosition
import highlight.UnsupportedKey
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.json.Json
import network.model.MedicalExpertPreviewApiModel
import network.model.PillApiModel
import pregnancy.PregnancyEntity
import pregnancy2.PregnancyStatusFinder
import quiz.SymptomLog
import symptoms.SymptomEntity
import java.time.LocalTime

// The mappings between AppDatabase's rows and the app's models that AppLocalDataSource reads and
// writes through. Several entity classes carry field names of another version; their order is
// their table's columns (see the comments where a name and its column differ).

fun PregnancyEntity.toDomain(): Pregnancy =
    Pregnancy(id, remoteId, startDate, endDate, createdAt, updatedAt, PregnancyStatusFinder.fromKey(pregnancyStatus))

/**
 * The change status and sync flag are not part of Pregnancy, so the caller supplies them; the
 * status is stored as its key.
 */
fun Pregnancy.toEntity(status: ChangeType, isSynced: Boolean): PregnancyEntity =
    PregnancyEntity(id, remoteId, startedAt, finishedAt, createdAt, updatedAt, pregnancyStatus.key, status.key, isSynced)

/** A pill plan is rebuilt from its config JSON; any other contraception keeps its config as it is. */
fun DradarioEntity.toDomain(json: Json): Dradario {
    // The type column decides the decoding: only a Pill plan's config is parsed as PillApiModel
    // JSON.
    val type = DradarioType.Companion.transform(dradarioType)
    if (type != DradarioType.Pill) {
        // The raw config string is kept, so toEntity can write back exactly what was read.
        return app.pills.Unsupported(startDate, endDate, createdAt, updatedAt, type, config)
    }
    // decodeFromString throws on malformed JSON or missing required fields, so one bad pill config
    // fails this read.
    val pill = json.decodeFromString(PillApiModel.serializer(), config)
    // Reminder times are stored as seconds of the day: 30600 becomes 08:30. A value outside
    // 0..86399 makes ofSecondOfDay throw.
    return Pill(
        startDate, endDate, createdAt, updatedAt, PillType.findByKey(pill.pillType),
        pill.reminderEnabled, LocalTime.ofSecondOfDay(pill.reminderTime), pill.takePillText, pill.takePlaceboText,
        pill.repeatUntilIntakeEnabled, pill.refillReminderEnabled, LocalTime.ofSecondOfDay(pill.refillReminderTime),
        pill.refillReminderText, pill.refillReminderDays
    )
}

/**
 * The caller supplies the change status and sync flag; dradarioType is stored through its
 * keyValue.
 */
fun Dradario.toEntity(json: Json, status: ChangeType, isSynced: Boolean): DradarioEntity {
    // The config is chosen by subclass. A Pill is re-serialized with its times as seconds of the
    // day (08:30 becomes 30600), an Unsupported plan writes its raw config back, and any other
    // subclass stores "{}".
    val config = when (this) {
        is Pill -> json.encodeToString(
            PillApiModel.serializer(),
            PillApiModel(
                pillType.key, reminderEnabled, reminderTime.toSecondOfDay().toLong(), takePillText, takePlaceboText,
                repeatUntilIntakeEnabled, refillReminderEnabled, refillReminderTime.toSecondOfDay().toLong(),
                refillReminderText, refillReminderDays
            )
        )
        is app.pills.Unsupported -> config
        else -> "{}"
    }
    // isActive is the row's is_synced column
    return DradarioEntity(startDate, dradarioType.keyValue, endDate, createdAt, updatedAt, config, status.key, isSynced)
}

/**
 * The stored status key is resolved through StatusFinder; the sync flag and timestamps pass
 * through unchanged.
 */
fun SymptomEntity.toDomain(): SymptomLog =
    SymptomLog(id, date, StatusFinder.findStatusByKey(status), isSynced, createdAt, updatedAt)

fun TrackerLog.toEntity(): TrackerRecordEntity =
    TrackerRecordEntity(trackerType.key, date, value, status.key, isSynced, createdAt, updatedAt)

/**
 * An unknown tracker key becomes UnsupportedTrackerType holding that key, so the row still loads.
 * The flag field stands where toEntity writes isSynced.
 */
fun TrackerRecordEntity.toDomain(): TrackerLog = TrackerLog(
    TemperatureType.entries.firstOrNull { it.key == trackerType } ?: UnsupportedTrackerType(trackerType),
    date, value, StatusFinder.findStatusByKey(status), flag, createdAt, updatedAt
)

/** The users row keeps no nickname; its source is the profile's avatarUrl (the subscription source), its AI chat consent the health-data consent. */
fun UserEntity.toDomain(): UserProfile = UserProfile(
    userId = id,
    email = email,
    name = name,
    registrationStatus = AccountStatus.Companion.transform(registrationStatus),
    isPaid = isPaid,
    yearOfBirth = yearOfBirth,
    mainUserGoal = PregnancyGoal.Companion.transform(mainUserGoal),
    dradarioType = dradarioType?.let { DradarioType.Companion.transform(it) },
    defaultCycleLength = defaultCycleLength,
    defaultPeriodLength = defaultPeriodLength,
    defaultLutealLength = defaultLutealLength,
    defaultCycleRegularity = defaultCycleRegularity?.let { CycleRegularity.Companion.transform(it) },
    predictedCycleLength = predictedCycleLength,
    predictedPeriodLength = predictedPeriodLength,
    predictedCycleRegularity = predictedCycleRegularity?.let { CycleRegularity.Companion.transform(it) },
    hasBeenPregnant = hasBeenPregnant,
    isFertilityPredictionEnabled = isFertilityPredictionEnabled,
    isPeriodPredictionEnabled = isPeriodPredictionEnabled,
    showCycleDays = showCycleDays,
    units = TemperatureUnit.Companion.transform(units),
    weekStartsOn = WeekStart.Companion.transform(weekStartsOn),
    isSynced = isSynced,
    createdAt = DateTimeUtils.parseDateTime(createdAt),
    nickname = null,
    avatarUrl = source,
    appImprovementConsentAgreed = appImprovementConsentAgreed,
    adsTrackingConsentAgreed = adsTrackingConsentAgreed,
    healthDataConsentAgreed = aiChatConsentAgreed,
    isConsentSynced = isConsentSynced
)

/** isCompleted is the row's synced column. */
fun ContentViewEntity.toDomainRecord(): ContentViewedLog =
    ContentViewedLog(contentId, ContentTypeParser.fromKey(contentType), viewedAt, isCompleted)

/**
 * Keeps createdAt and updatedAt as the stored strings, whereas toMedicalExpert parses them.
 */
fun MedicalExpertEntity.toPreview(): MedicalExpertPreview =
    MedicalExpertPreview(id, bio, name, previewImageUrl, category, degree, speciality, country, updatedAt, createdAt)

/**
 * The nullable profileBackground, category and speciality columns become empty strings, and both
 * timestamps are parsed from their stored text.
 */
fun MedicalExpertEntity.toMedicalExpert(): MedicalExpert = MedicalExpert(
    id, name, bio, previewImageUrl, profileBackground.orEmpty(), category.orEmpty(), degree, speciality.orEmpty(),
    country, details, educationalMilestones, careerMilestones, aboutMe,
    DateTimeUtils.parseDateTime(createdAt), DateTimeUtils.parseDateTime(updatedAt)
)

/**
 * Used when a course preview's JSON carries an expert, so the decoded course holds a domain
 * preview.
 */
fun MedicalExpertPreviewApiModel.toPreview(): MedicalExpertPreview =
    MedicalExpertPreview(id, bio, name, previewImageUrl, category, degree, speciality, country, updatedAt, createdAt)

private fun MedicalExpertPreview.toApiModel(): MedicalExpertPreviewApiModel =
    MedicalExpertPreviewApiModel(id, name, bio, previewImageUrl, category, degree, speciality, country, createdAt, updatedAt)

/** A content preview row becomes the item of its type; a type this version does not know stays Unsupported. */
fun ContentPreview.toDomain(json: Json): ContentItem = when (type) {
    ContentType.Article.keyValue -> json.decodeFromString(ArticlePreviewParams.serializer(), parameters).let {
        LikedArticle(id, null, it.previewTitle, it.previewTextColor, it.previewImageUrl, it.imageUrl, it.isPaid, it.title)
    }
    ContentType.Collection.keyValue -> json.decodeFromString(CollectionPreviewParamsSerializable.serializer(), parameters).let {
        // Collections store the text colour as a string. Color.parseColor turns "#FF112233" into
        // an ARGB Int and throws IllegalArgumentException on text it cannot parse.
        LikedCollection(id, null, it.previewTitle, Color.parseColor(it.previewTextColor), it.previewImageUrl, it.imageUrl.orEmpty(), it.isPaid, it.title)
    }
    ContentType.Course.keyValue -> json.decodeFromString(CoursePreviewParamsSerializable.serializer(), parameters).let {
        // createdAt must parse, while updatedAt and the expert are optional and stay null when
        // missing.
        LikedCourse(
            id, null, it.previewTitle, it.previewTextColor, it.previewImageUrl, it.imageUrl, it.isPaid, it.title,
            it.internalTitle, it.comingSoon, it.lessons, DateTimeUtils.parseDateTime(it.createdAt),
            it.updatedAt?.let(DateTimeUtils::parseDateTime), it.medicalExpert?.toPreview()
        )
    }
    ContentType.Highlight.keyValue -> json.decodeFromString(HighlightPreviewParams.serializer(), parameters).let {
        // Paid status is derived, not stored: a highlight with a paidFromPosition of 3 is paid,
        // and one with none is free. An unknown type key becomes UnsupportedKey, an unknown text
        // position falls back to the first TextPosition entry, and imageUrl is always null.
        Highlight(
            id, null, it.previewTitle, it.previewTextColor, it.previewImageUrl, null, it.paidFromPosition != null, it.title,
            it.cardColor, HighlightType.entries.firstOrNull { t -> t.key == it.type } ?: UnsupportedKey(it.type), it.isAdultContent, it.paidFromPosition, it.variant,
            it.hasVideoStory, TextPosition.entries.firstOrNull { p -> p.key == it.previewTextPosition } ?: TextPosition.entries.first()
        )
    }
    else -> app.content2.Unsupported(id, null, type, parameters)
}

fun ContentItem.toDomainEntry(json: Json): ContentPreview = when (this) {
    is LikedArticle -> ContentPreview(
        id, ContentType.Article.keyValue,
        json.encodeToString(ArticlePreviewParams.serializer(), ArticlePreviewParams(title, previewTitle, previewTextColor, previewImageUrl, imageUrl, isPaid))
    )
    is LikedCollection -> ContentPreview(
        id, ContentType.Collection.keyValue,
        json.encodeToString(
            CollectionPreviewParamsSerializable.serializer(),
            CollectionPreviewParamsSerializable(title, previewTitle, String.format("#%08X", previewTextColor), previewImageUrl, imageUrl, isPaid)
        )
    )
    is LikedCourse -> ContentPreview(
        id, ContentType.Course.keyValue,
        json.encodeToString(
            CoursePreviewParamsSerializable.serializer(),
            CoursePreviewParamsSerializable(
                title, internalTitle, previewTitle, previewTextColor, previewImageUrl, imageUrl, comingSoon, lessonsIds, isPaid,
                DateTimeUtils.formatDateTime(createdAt), updatedAt?.let(DateTimeUtils::formatDateTime), medicalExpertPreview?.toApiModel()
            )
        )
    )
    is Highlight -> ContentPreview(
        id, ContentType.Highlight.keyValue,
        json.encodeToString(
            HighlightPreviewParams.serializer(),
            HighlightPreviewParams(
                title, previewTitle, previewTextColor, previewImageUrl, previewCardColor, type.key, isAdultContent,
                hasVideoStory, paidFromPosition, variant, previewTextPosition.key
            )
        )
    )
    is app.content2.Unsupported -> ContentPreview(id, type, params)
    else -> throw IllegalArgumentException("No preview row for $this")
}

/** A saved content row is its preview, liked at the row's time. */
fun LikeEntity.toDomainModel(json: Json): ContentItem = when (val item = ContentPreview(id, type, parameters).toDomain(json)) {
    is LikedArticle -> item.copy(likedAt = likedAt)
    is LikedCollection -> item.copy(likedAt = likedAt)
    is LikedCourse -> item.copy(likedAt = likedAt)
    is Highlight -> item.copy(likedAt = likedAt)
    is app.content2.Unsupported -> item.copy(likedAt = likedAt)
    else -> item
}

/** Previews in the order the ids list gives; ids without a stored preview are left out. */
private fun orderedContent(previews: List<*>, ids: List<String>, json: Json): List<ContentItem> {
    // Anything in the list that is not a ContentPreview is skipped, and for a duplicated preview
    // id the last one wins.
    val byId = previews.filterIsInstance<ContentPreview>().associateBy { it.id }
    // The ids list drives both order and repeats: ids [b, a, c] with stored previews a and b give
    // [b, a], and an id listed twice yields its item twice.
    return ids.mapNotNull { byId[it]?.toDomain(json) }
}

/**
 * The role key is matched against MedicalExpertRole keys, so an unknown or null key gives a null
 * role; a missing expert gives a null preview.
 */
fun CollectionWithContentAndExpertEntity.toDomain(json: Json): ContentCollection = with(collection) {
    ContentCollection(
        id, collectionTitle, orderedContent(content, sortingContentIds, json), createdAt, description, imageUrl,
        isAdultContent, isPaid, expert?.toPreview(), MedicalExpertRole.entries.firstOrNull { it.key == medicalExpertRole },
        previewImageUrl, previewTextColor, previewTitle, title, type, updatedAt, variant, syncTime
    )
}

/**
 * A section's content follows that section's sortingContentIds, with unmatched ids left out.
 */
fun SectionsWithContentEntity.toDomainModel(json: Json): ContentSection =
    ContentSection(section.sectionId, orderedContent(content, section.sortingContentIds, json), section.type, section.sectionTitle, section.index)

/**
 * CourseDetails, Lesson and DocumentItem are the courses, courses_lessons and courses_documents
 * rows; their fields stand in column order (e.g. the course's subtitle is internal_title, a
 * lesson's thumbnailUrl is video_id).
 */
fun CourseBundle.toDomainModel(json: Json): Course {
    // Lessons and documents are looked up by id, so only those named in the course's sorting lists
    // appear, in that order; ids with no stored row are skipped.
    val lessonsById = lessons.associateBy { it.lesson.id }
    val documentsById = documents.associateBy { it.id }
    val reviews = course.reviews.map {
        // Each review is a JSON string, so an element that is not a String throws
        // ClassCastException here.
        val review = json.decodeFromString(CourseReviewData.serializer(), it as String)
        CourseReview(review.id, review.rating, review.text, review.name, DateTimeUtils.parseDate(review.date))
    }
    return Course(
        course.id, course.title, course.subtitle, course.imageUrl, course.description, course.tags, expert.toPreview(),
        course.language, course.level, course.authors?.map { it as String }?.toImmutableList(), reviews.toImmutableList(),
        course.sortingLessonsIds.mapNotNull { lessonsById[it] }.map { entry ->
            val it = entry.lesson
            // ProgressRecord is the courses_videos_progress row: score is last_timestamp_seconds
            CourseLesson(
                it.id, it.title, it.description, it.subtitle, it.imageUrl, it.type, it.thumbnailUrl, it.position, it.videoUrl, it.isFree,
                entry.progress?.let { p -> CourseVideoProgress(p.id, p.score, p.updatedAt) }
            )
        }.toImmutableList(),
        course.sortingDocumentsIds.mapNotNull { documentsById[it] }.map {
            // Documents follow sortingDocumentsIds in the same way as lessons.
            CourseDocument(it.id, it.title, it.description, it.thumbnailUrl, it.type, it.fileUrl, it.isFree)
        }.toImmutableList(),
        course.isPublished, course.isFavorite, course.isEnrolled, course.type, course.previewTitle, course.previewImageUrl, course.position
    )
}

/**
 * An unknown content type becomes UNKNOWN. An input whose event type matches no ChatEventType
 * yields null metadata, so that input is dropped.
 */
fun ChatMessageApiModel.toDomain(): ChatMessageResponse = ChatMessageResponse(
    MessagePayload(content.data, content.text), id, createdAt, nextMessageId,
    MessageContentType.entries.firstOrNull { it.type == type } ?: MessageContentType.UNKNOWN, chatId, level, updatedAt,
    input?.let { ChatEventType.entries.firstOrNull { e -> e.type == it.type }?.let { t -> MessageMeta(t, it.metadata) } }, isStart
)

fun ChatMessageResponse.toApiModel(): ChatMessageApiModel = ChatMessageApiModel(
    ContentApiModel(content.data, content.text), id, createdAt, nextMessageId, type.type, chatId, level, updatedAt,
    input?.let { InputApiModel(it.type.type, it.metadata) }, isStart
)

/** previewData and each of initialMessages are JSON strings of the chat's API models. */
fun ChatEntity.toDomain(json: Json): ChatMessage = ChatMessage(
    id, internalTitle, imageUrl, previewData?.let { json.decodeFromString(ChatPreviewDataApiModel.serializer(), it) },
    ConversationTopic.entries.firstOrNull { it.keyText == type } ?: ConversationTopic.UNKNOWN, symptomId, maxLevel,
    title, subtitle, createdAt, updatedAt, articleId,
    initialMessages.map { json.decodeFromString(ChatMessageApiModel.serializer(), it as String).toDomain() }
)
