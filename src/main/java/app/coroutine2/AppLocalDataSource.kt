/*
 * Maps between the app's domain models and the rows of one Room database. Reads fetch entities
 * through the database's DAOs and convert them with mapper functions. Observe methods return Room
 * Flows mapped the same way, so they emit again when their tables change. Writes build entities,
 * often encoding nested values as JSON strings with the shared Json, and the course and collection
 * writes group their linked rows in database.withTransaction. Each syncable row carries a
 * change-type key and a sync flag: observers get only rows marked ADDED, and the unsynced getters
 * collect rows still to be uploaded.
 */
package app.coroutine2

import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import app.data.dao.ContentSectionBatchTask
import app.data.dao.SymptomLogEntityAdapter
import app.data.model.ArticleEntity
import app.data.model.CollectionContentCrossRef
import app.data.model.ContentCollectionEntity
import app.auth.model.UserProfile
import app.chat.model.ChatMessage
import app.content2.ArticleContent
import app.content2.ContentCollection
import app.content2.ContentItem
import app.content2.ContentSection
import app.content2.Course
import app.content2.LikedCourse
import app.content2.CourseVideoCache
import app.content2.MedicalExpert
import app.cycle.model.ChangeType
import app.cycle.model.StatusFinder
import app.cycles.DateTimeUtils
import app.cycle.model.ContentType
import app.cycle.model.ContentViewedLog
import app.cycle.model.Menstruation
import app.cycle.model.SyncableModel
import app.cycle.model.UserSession
import app.data.model.ContentSectionEntity
import app.data.model.HighlightInfo
import app.data.model.ContentPreview
import app.content2.Highlight
import app.data.model.DateStatusEntity
import app.data.model.SectionContentCrossRef
import app.data.model.UserEntity
import app.data.model.TimestampedIdEntity
import chat.ChatEntity
import chat.model.ChatMessageApiModel
import chat.model.ChatPreviewDataApiModel
import app.data.model.course.CourseReviewData
import content.CourseDetails as CourseEntity
import content.CourseDocumentRef as CourseDocumentCrossRef
import content.DocumentItem as CourseDocumentEntity
import content.Lesson as CourseLessonEntity
import app.pills.Dradario
import app.pregnancy.model.Pregnancy
import quiz.SymptomLog
import symptoms.SymptomEntity
import app.tracking.model.TemperatureType
import app.tracking.model.TrackerLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import tech.torravel.mia.data.database.AppDatabase
import java.time.LocalDate

/**
 * Keeps no state beyond the database and the Json. That same Json decodes the JSON text columns
 * that this class's writes encoded with it, such as chat messages, course reviews and content
 * previews.
 */
class AppLocalDataSource(
    val database: AppDatabase,
    val json: Json
) : DbDataSource {

    /**
     * Deletes the rows of every table in the database, not only the tables this class writes.
     */
    override suspend fun clearAllTables() = database.clearAllTables()

    override suspend fun getPregnancy(pregnancyId: Int): Pregnancy? {
        return database.pregnancyDao().getById(pregnancyId)?.toDomain()
    }

    override suspend fun getPregnancies(): List<Pregnancy> {
        return database.pregnancyDao().getAll().map { it.toDomain() }
    }

    override suspend fun getUnsyncedPregnancies(): List<SyncableModel<Pregnancy>> {
        // Returns every row whose sync flag is false, whatever its status. The stored status key
        // is looked up again with StatusFinder, so each model keeps the change type it was saved
        // with.
        return database.pregnancyDao().getBySynced(false).map { entity ->
            val pregnancy = entity.toDomain()
            val status = StatusFinder.findStatusByKey(entity.status)
            SyncableModel(pregnancy, status, entity.isSynced)
        }
    }

    override fun observePregnancies(): Flow<List<Pregnancy>> {
        // Only rows whose status equals ADDED's key are emitted. Rows stored with any other change
        // type drop out of the list even before they are synced.
        val status = ChangeType.ADDED.key
        return database.pregnancyDao().observeByStatus(status).map { pregnancies ->
            pregnancies.map { it.toDomain() }
        }
    }

    override suspend fun getArticle(articleId: String): ArticleContent? {
        // Reads the page that saveArticle stored, with the same three fields: id, html and sync
        // time.
        return database.contentPreviewLoader().getArticle(articleId)?.let {
            ArticleContent(it.id, it.html, it.syncTime)
        }
    }

    override suspend fun getChat(chatId: Int): ChatMessage? {
        // The chat's nested messages and preview are JSON strings written by saveChats, and they
        // are decoded here with the same Json.
        return database.contentDao().getChat(chatId)?.toDomain(json)
    }

    override fun observeChats(): Flow<List<ChatMessage>> {
        return database.contentDao().observeChats().map { chats ->
            chats.map { it.toDomain(json) }
        }
    }

    override suspend fun getCourse(courseId: String): Course? {
        return database.courseContentDao().getCourse(courseId)?.toDomainModel(json)
    }

    override suspend fun getCourseVideo(videoId: String): CourseVideoCache? {
        return database.courseVideoCacheDao().getByVideoId(videoId)?.let {
            CourseVideoCache(it.videoId, it.playerHtml, it.cachedAt)
        }
    }

    override suspend fun getCoursePreviews(): List<LikedCourse> {
        // Rows of the course type are decoded as content items. filterIsInstance leaves out any
        // row whose conversion does not give a LikedCourse, instead of failing.
        return database.contentDao2().getByType(ContentType.Course.keyValue)
            .map { it.toDomain(json) }
            .filterIsInstance<LikedCourse>()
    }

    override fun observeDradario(): Flow<List<Dradario>> {
        val status = ChangeType.ADDED.key
        return database.symptomLogDao().observeByStatus(status).map { dradario ->
            dradario.map { it.toDomain(json) }
        }
    }

    override suspend fun getMedicalExpertById(id: String): MedicalExpert? {
        return database.medicalExpertDao().getByExpertId(id)?.toMedicalExpert()
    }

    override suspend fun getMedicalExpertOrNull(expertId: String): MedicalExpert? {
        // Does the same lookup as getMedicalExpertById. Any exception from the query or the
        // mapping gives null instead of reaching the caller.
        return try {
            database.medicalExpertDao().getByExpertId(expertId)?.toMedicalExpert()
        } catch (e: Exception) {
            return null
        }
    }

    override suspend fun getHighlight(id: String): HighlightInfo? {
        return database.highlightRepository().getHighlight(id)
    }

    // The stored highlight previews of [ids], in their order (null where none is stored), again on
    // every change of the previews table.
    override fun getPreviews2(ids: List<String>): Flow<List<Highlight?>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("content_previews")) {
            // One "?" for each id, so three ids give "?,?,?". The ids themselves are bound as
            // query arguments and never spliced into the SQL.
            val placeholders = ids.joinToString(",") { "?" }
            // use closes the cursor when the block ends, also when decoding throws. The query runs
            // again each time the flow re-emits.
            database.query("SELECT content_id, type, parameters FROM content_previews WHERE content_id IN ($placeholders)", ids.toTypedArray()).use { cursor ->
                val previews = buildMap { while (cursor.moveToNext()) put(cursor.getString(0), ContentPreview(cursor.getString(0), cursor.getString(1), cursor.getString(2))) }
                // The results follow the order of ids, not the order of the rows. An id with no
                // row, or a preview that decodes to something other than a Highlight, gives null.
                // If ids repeat, each copy gets the same entry.
                ids.map { previews[it]?.toDomain(json) as? Highlight }
            }
        }

    // A highlight's row with its stories; its preview is stored as any item's (saveCourses).
    override suspend fun saveHighlightInfo(info: HighlightInfo) {
        database.highlightRepository().processItem(info)
    }

    override suspend fun getContentPreview(contentId: String): ContentItem? {
        return database.contentDao2().getByContentId(contentId)?.toDomain(json)
    }

    override suspend fun getContentCollection(collectionId: String): ContentCollection? {
        return database.contentPreviewLoader().getCollection(collectionId)?.toDomain(json)
    }

    override suspend fun getLatestSymptomLog(): SymptomLog? {
        return database.symptomsDao().getLatest()?.toDomain()
    }

    override suspend fun getSymptomLogsByIds(ids: List<Int>): List<SymptomLog> {
        val status = ChangeType.ADDED.key
        // Returns only logs of the given symptom ids that are still marked ADDED.
        return database.symptomsDao().getBySymptomIdsAndStatus(ids, status).map { it.toDomain() }
    }

    override fun observeSymptomLogs(symptomId: Int): Flow<List<SymptomLog>> {
        val status = ChangeType.ADDED.key
        return database.symptomsDao().observeBySymptomIdAndStatus(symptomId, status).map { logs ->
            logs.map { it.toDomain() }
        }
    }

    override suspend fun saveTrackerLogs(trackerLogs: List<TrackerLog>) {
        database.trackerLogDao().insertAll(trackerLogs.map { it.toEntity() })
    }

    override suspend fun getUser(): UserProfile? {
        return database.userQueryDao().getUser()?.toDomain()
    }

    override fun observeUser(): Flow<UserProfile?> {
        return database.userQueryDao().observeUser().map { it?.toDomain() }
    }

    override suspend fun getTrackerLog(trackerType: TemperatureType, date: LocalDate): TrackerLog? =
        database.trackerLogDao().getTrackerLog(trackerType.key, date, ChangeType.ADDED.key)?.toDomain()

    override suspend fun getUnsyncedContentViewLogs(): List<ContentViewedLog> {
        return database.contentViewLogDao().getBySynced(false).map { it.toDomainRecord() }
    }

    override suspend fun insertMenstruationDays(menstruationDays: List<Menstruation>) {
        // Each day becomes a date-status row that keeps its status key and sync flag. It is
        // written through contentPreviewWriter, as the code has it.
        database.contentPreviewWriter().insertAll(menstruationDays.map {
            DateStatusEntity(it.date, it.status.key, it.isSynced)
        })
    }

    override fun addDradario(dradario: List<Dradario>) {
        // New items are stored as ADDED and unsynced, which is what getUnsyncedDradario later
        // picks up.
        val entities = dradario.map { it.toEntity(json, ChangeType.ADDED, false) }
        // addDradario is not a suspend function, so this insert runs synchronously on the calling
        // thread.
        database.symptomLogDao().insertAllSync(entities)
    }

    override suspend fun saveUser(user: UserProfile) {
        // The stored row has no nickname, height or weight columns; the subscription source (avatarUrl)
        // is its source, the health-data consent its AI chat consent.
        val entity = UserEntity(
            id = user.userId,
            email = user.email,
            name = user.name,
            registrationStatus = user.registrationStatus.keyValue,
            isPaid = user.isPaid,
            mainUserGoal = user.mainUserGoal.keyValue,
            dradarioType = user.dradarioType?.keyValue,
            defaultCycleLength = user.defaultCycleLength,
            defaultPeriodLength = user.defaultPeriodLength,
            defaultLutealLength = user.defaultLutealLength,
            defaultCycleRegularity = user.defaultCycleRegularity?.keyValue,
            predictedCycleLength = user.predictedCycleLength,
            predictedPeriodLength = user.predictedPeriodLength,
            predictedCycleRegularity = user.predictedCycleRegularity?.keyValue,
            hasBeenPregnant = user.hasBeenPregnant,
            isFertilityPredictionEnabled = user.isFertilityPredictionEnabled,
            isPeriodPredictionEnabled = user.isPeriodPredictionEnabled,
            showCycleDays = user.showCycleDays,
            units = user.units.keyValue,
            weekStartsOn = user.weekStartsOn.keyValue,
            yearOfBirth = user.yearOfBirth,
            funnelTopic = null,
            source = user.avatarUrl,
            isSynced = user.isSynced,
            createdAt = DateTimeUtils.formatDateTime(user.createdAt),
            appImprovementConsentAgreed = user.appImprovementConsentAgreed,
            adsTrackingConsentAgreed = user.adsTrackingConsentAgreed,
            aiChatConsentAgreed = user.healthDataConsentAgreed,
            isConsentSynced = user.isConsentSynced
        )

        // The whole row is written from the profile. Columns the profile lacks, such as
        // funnelTopic, are stored as null on every save.
        database.userQueryDao().insertUser(entity)
    }

    /** Stores the user's predicted cycle and period lengths (the two floats of the users row). */
    override suspend fun updateUserBodyMetrics(predictedCycleLength: Float, predictedPeriodLength: Float) {
        // With no stored user there is nothing to update, so the call returns without error.
        val user = database.userQueryDao().getUser() ?: return
        val dao = database.userQueryDao()
        // Changed lengths have to be sent to the server again
        val updatedUser = user.copy(predictedCycleLength = predictedCycleLength, predictedPeriodLength = predictedPeriodLength, isSynced = false)
        // copy keeps every other column. The row is written back under the same id through
        // insertUser.
        dao.insertUser(updatedUser)
    }

    override fun deleteMenstruationDays(menstruationDays: List<Menstruation>) {
        // Rows are matched by date alone, so the status and sync flag of the given days play no
        // part in the delete.
        database.contentPreviewWriter().deleteByDates(menstruationDays.map { it.date })
    }

    override suspend fun addPregnancies(pregnancies: List<Pregnancy>) {
        // New pregnancies are stored as ADDED and unsynced. getUnsyncedPregnancies then picks them
        // up, and observePregnancies shows them.
        val entities = pregnancies.map { it.toEntity(ChangeType.ADDED, false) }
        database.pregnancyDao().insertAll(entities)
    }

    override suspend fun saveCourses(courses: List<ContentItem>) {
        database.contentDao2().insertAll(courses.map { it.toDomainEntry(json) })
    }

    override suspend fun saveCourseDetails(course: Course) {
        // Each review is stored as its own JSON string, with its date formatted as a date.
        val reviews = course.reviews.map { review ->
            val data = CourseReviewData(review.id, review.rating, review.reviewText, review.reviewerName, DateTimeUtils.formatDate(review.date))
            json.encodeToString(CourseReviewData.serializer(), data)
        }
        // The same id list fills the course row and decides which stored lessons are stale.
        val lessonIds = course.lessons.map { it.id }
        val documentIds = course.documents.map { it.id }
        // The entities' fields stand in their columns' order (see toDomainModel of CourseBundle).
        val courseEntity = CourseEntity(
            course.id,
            course.title,
            course.internalTitle,
            course.imageUrl,
            course.trailerPreviewImageUrl,
            course.trailerId,
            course.medicalExpert.id,
            course.about,
            course.purpose,
            course.outcomes,
            reviews,
            course.isPaid,
            course.comingSoon,
            course.isAdultContent,
            course.type,
            course.previewTitle,
            course.previewImageUrl,
            course.previewTextColor,
            lessonIds,
            documentIds
        )
        // Each lesson row names its course by course.id, which getByCourseId later uses to find
        // lessons that are no longer part of the course.
        val lessons = course.lessons.map {
            CourseLessonEntity(
                it.id,
                course.id,
                it.title,
                it.internalTitle,
                it.description,
                it.imageUrl,
                it.type,
                it.videoId,
                it.duration,
                it.documentId,
                it.isPaid
            )
        }
        val documents = course.documents.map {
            CourseDocumentEntity(it.id, it.title, it.internalTitle, it.imageUrl, it.description, it.fileUrl, it.isPaid)
        }
        // One link row for each (course, document) pair.
        val documentRefs = course.documents.map {
            CourseDocumentCrossRef(course.id, it.id)
        }
        // Lessons stored for this course that are no longer part of it
        val removedLessonIds = database.courseLessonDao().getByCourseId(course.id).mapNotNull { lesson ->
            lesson.id.takeIf { it !in lessonIds }
        }
        // Stale lessons are found before the transaction starts, and all writes below succeed or
        // fail together. For example, stored lessons a, b, c and new lessons a, c, d delete b,
        // then process a, c and d.
        database.withTransaction {
            val courseLessonDao = database.courseLessonDao()
            database.courseContentDao().processItem(courseEntity)
            courseLessonDao.deleteByIds(removedLessonIds)
            courseLessonDao.processAll(lessons)
            // The course's document links are cleared and rebuilt, so a dropped document loses its
            // link. Its document row is not deleted here.
            database.courseDocumentJoinDao().deleteByCourseId(course.id)
            database.courseDocumentDao().processAll(documents)
            database.courseDocumentJoinDao().processAll(documentRefs)
        }
    }

    override fun deleteUnlockedContent(contentItem: ArrayList<String>) {
        // Runs synchronously on the caller's thread, because this is not a suspend function.
        database.savedContentDao().deleteByIds(contentItem)
    }

    override suspend fun saveChats(messages: List<ChatMessage>) {
        val chatDao = database.contentDao()
        val entities = messages.map { message ->
            val previewData = message.previewData?.let { preview ->
                json.encodeToString(ChatPreviewDataApiModel.serializer(), preview)
            }
            // Each message becomes one JSON string of its API model.
            val initialMessages = message.messages.map { chatMessage ->
                json.encodeToString(ChatMessageApiModel.serializer(), chatMessage.toApiModel())
            }
            // The arguments follow ChatEntity's constructor order. The chat type is stored by its
            // keyText, and the preview is null when the message has none.
            ChatEntity(
                message.id,
                message.internalTitle,
                message.imageUrl,
                previewData,
                message.type.keyText,
                message.symptomId,
                message.maxLevel,
                message.title,
                message.subtitle,
                message.createdAt,
                message.updatedAt,
                message.articleId,
                initialMessages
            )
        }
        chatDao.processAll(entities)
    }

    override suspend fun savePregnancies(pregnancies: ArrayList<SyncableModel<Pregnancy>>) {
        // Each pregnancy keeps the change type and sync flag it was given, unlike addPregnancies,
        // which forces ADDED and unsynced.
        val entities = pregnancies.map { it.model.toEntity(it.status, it.isSynced) }
        database.pregnancyDao().processAll(entities)
    }

    override fun getUnsyncedDradario(): ArrayList<SyncableModel<Dradario>> {
        return database.symptomLogDao().getBySynced(false).map {
            val dradario = it.toDomain(json)
            // The stored status key is turned back into a change type, as getUnsyncedPregnancies
            // does for pregnancies.
            val status = StatusFinder.findStatusByKey(it.status)
            // isActive is the row's is_synced column
            SyncableModel(dradario, status, it.isActive)
        } as ArrayList<SyncableModel<Dradario>>
    }

    override suspend fun saveUserSession(userSession: UserSession) {
        val userSessionDao = database.userSessionDao()
        // Only the session's id and its two timestamps are stored.
        val entity = TimestampedIdEntity(userSession.id, userSession.createdAt, userSession.updatedAt)
        userSessionDao.loadChunk(entity)
    }

    override fun getUserSessionCount(): Int? {
        // The result is nullable, so callers must handle a missing count.
        return database.userSessionDao().getCount()
    }

    override suspend fun saveSymptomLogs(symptoms: List<SymptomLog>) {
        val entities = symptoms.map {
            // Builds the same fields, in the same order, that deleteSymptomLog uses to match a
            // stored log.
            SymptomEntity(it.symptomId, it.date, it.status.key, it.isSynced, it.createdAt, it.updatedAt)
        }
        database.symptomsDao().insertAll(entities)
    }

    override suspend fun saveDradario(dradario: List<SyncableModel<Dradario>>) {
        // The change type and sync flag are kept as given, unlike addDradario.
        val entities = dradario.map { it.model.toEntity(json, it.status, it.isSynced) }
        // Goes through the suspending insertAll, unlike the synchronous insertAllSync of
        // addDradario.
        database.symptomLogDao().insertAll(entities)
    }

    override suspend fun saveContentSection(contentSection: List<ContentSection>) {
        // All sections' items go into one list. An item shared by two sections appears in it
        // twice.
        val contentItems = contentSection.flatMap {
            it.content
        }
        // Builds one link for each (section, item) pair. For example, two sections holding items
        // x, y and y, z give four links.
        val sectionContentRefs = contentSection.flatMap { section ->
            section.content.map {
                SectionContentCrossRef(section.id, it.id)
            }
        }
        // Previews are written before the section rows and the links. None of these writes shares
        // a transaction.
        database.contentDao2().insertAll(contentItems.map { it.toDomainEntry(json) })
        val contentDao = database.contentPreviewLoader()
        val contentSections = contentSection.map { section ->
            ContentSectionEntity(section.id, section.type, section.sectionTitle, section.index, section.content.map { it.id })
        }
        contentDao.insertSections(contentSections)
        // Links between sections and content are rebuilt from scratch
        contentDao.deleteAllSectionContentRefs()
        contentDao.insertSectionContentRefs(sectionContentRefs)
    }

    override suspend fun getContentSection(): List<ContentSection> {
        // Sections are sorted by ascending index after decoding, so indexes 2, 0, 1 come out as 0,
        // 1, 2. sortedWith is stable, so equal indexes keep their stored order.
        return database.contentPreviewLoader().getSections()
            .map { it.toDomainModel(json) }
            .sortedWith { o1, o2 -> o1.index.compareTo(o2.index) }
    }

    /** Removes the pregnancies' rows (matched by id). */
    override suspend fun deletePregnancies(pregnancies: List<Pregnancy>) = database.withTransaction {
        // The DELETED status and false sync flag fill the entity's fields only. As the rows are
        // matched by id, those values do not change which rows go.
        database.pregnancyDao().deleteStatement.handleMultiple(pregnancies.map { it.toEntity(ChangeType.DELETED, false) })
        // Makes the transaction block, and so this function, return Unit instead of
        // handleMultiple's result.
        Unit
    }

    /** Writes the pregnancy's row with the given change type and sync flag. */
    override suspend fun updatePregnancy(pregnancy: SyncableModel<Pregnancy>) {
        // Writes the row with the change type and sync flag taken from the SyncableModel, unlike
        // addPregnancies.
        database.pregnancyDao().flushChunk(pregnancy.model.toEntity(pregnancy.status, pregnancy.isSynced))
    }

    /**
     * Chat ids are converted to strings, because deleteWhereIn binds every value as a string.
     */
    override suspend fun deleteChats(ids: List<Int>) = deleteWhereIn("chats", "id", ids.map { it.toString() })

    /**
     * Removes preview rows by content id, whatever their content type.
     */
    override suspend fun deleteCoursePreviews(ids: List<String>) = deleteWhereIn("content_previews", "content_id", ids)

    override suspend fun deleteContentSections(ids: List<String>) {
        val loader = database.contentPreviewLoader()
        // The task runs inside a transaction, as the true argument requests.
        CoroutinesRoom.execute(database, true, ContentSectionBatchTask(loader, ids, 2))
    }

    override suspend fun deleteSymptomLog(symptomLog: SymptomLog) = database.withTransaction {
        // The log is rebuilt field by field, just as saveSymptomLogs stores it.
        val entity = SymptomEntity(symptomLog.symptomId, symptomLog.date, symptomLog.status.key, symptomLog.isSynced, symptomLog.createdAt, symptomLog.updatedAt)
        SymptomLogEntityAdapter(database.symptomsDao(), database, 0).handle(entity)
        // Returns Unit from the transaction, as in deletePregnancies.
        Unit
    }

    override suspend fun deleteTrackerLog(trackerLog: TrackerLog) = database.withTransaction {
        val statement = database.trackerLogDao().deleteLogStatement
        // The compiled statement is shared. It must be released in finally so it can be acquired
        // again, even when execution throws.
        val delete = statement.acquire()
        try {
            // The tracker type key is bound first and the date second, as its epoch day:
            // 1970-01-02 binds 1. The log's status and sync flag are not bound.
            delete.bindString(1, trackerLog.trackerType.key)
            delete.bindLong(2, trackerLog.date.toEpochDay())
            delete.executeUpdateDelete()
        } finally {
            statement.release(delete)
        }
        Unit
    }

    /** Stores a collection with its content previews and the links that keep their order. */
    override suspend fun saveFullCollection(collection: ContentCollection, refs: List<CollectionContentCrossRef>) {
        val loader = database.contentPreviewLoader()
        // The content previews are written first, outside the transaction that follows.
        database.contentDao2().insertAll(collection.content.map { it.toDomainEntry(json) })
        val entity = with(collection) {
            // Inside with(collection), the arguments read the collection's own properties in the
            // constructor's order. A missing expert gives a null expert id, and a missing role
            // gives a null role key.
            ContentCollectionEntity(
                id, collectionTitle, createdAt, description, imageUrl, isAdultContent, isPaid, medicalExpert?.id,
                medicalExpertRole?.key, previewImageUrl, previewTextColor, previewTitle, title, type, updatedAt, variant,
                syncTime, content.map { it.id }
            )
        }
        // The collection row and its ordered links are committed together or not at all.
        database.withTransaction {
            loader.expertDetails.insert(entity)
            loader.collectionPreviews.insert(refs)
        }
    }

    /** Caches an article's page for reading offline. */
    override suspend fun saveArticle(article: ArticleContent) = database.withTransaction {
        // Stores the same three fields that getArticle reads back.
        database.contentPreviewLoader().previewBindings.insert(ArticleEntity(article.id, article.html, article.syncTime))
    }

    /**
     * The table and column names are spliced into the SQL inside backticks, so callers must pass
     * fixed names; only the values are bound. For example, ids a and b give DELETE FROM
     * `content_previews` WHERE `content_id` IN (?,?), with a bound at 1 and b at 2.
     */
    private suspend fun deleteWhereIn(table: String, column: String, values: List<String>) = database.withTransaction {
        val placeholders = values.joinToString(",") { "?" }
        val statement = database.compileStatement("DELETE FROM `$table` WHERE `$column` IN ($placeholders)")
        try {
            values.forEachIndexed { index, value -> statement.bindString(index + 1, value) }
            statement.executeUpdateDelete()
        } finally {
            // Closes the statement in finally, so it is closed even when binding or execution
            // throws.
            statement.close()
        }
        Unit
    }
}
