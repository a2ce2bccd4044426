/*
 * Groups by table or feature the reads and writes that the Room-backed DAOs implement, so callers
 * can depend on these contracts. A suspend member becomes a Java method with a trailing
 * Continuation; SymptomsDao implements SymptomLogQueries that way and passes the continuation on
 * to CoroutinesRoom.execute. Members returning a Flow do not suspend: the flow is built at once
 * and runs its query when collected. Members that neither suspend nor return a Flow do their work
 * on the calling thread.
 */
package app.data.dao

import app.data.model.ArticleEntity
import app.data.model.CollectionWithContentAndExpertEntity
import app.data.model.ContentPreview
import app.data.model.HighlightInfo
import app.data.model.SectionsWithContentEntity
import app.data.model.TrackerRecordEntity
import content.Lesson
import chat.ChatEntity
import content.CourseBundle
import content.VideoPlayerCache
import app.data.model.ContentSectionEntity
import app.data.model.MedicalExpertEntity
import app.data.model.SectionContentCrossRef
import app.data.model.ContentViewEntity
import app.data.model.DateStatusEntity
import app.data.model.DradarioEntity
import app.data.model.LikeEntity
import app.data.model.UserEntity
import kotlinx.coroutines.flow.Flow
import pregnancy.PregnancyEntity
import symptoms.SymptomEntity
import java.time.LocalDate

/**
 * The query half of AppDatabase's DAOs (what their Room declarations held); each DAO class
 * implements it through its shipped query callable.
 */
interface UserQueries {
    suspend fun getUser(): UserEntity?

    fun observeUser(): Flow<UserEntity?>

    suspend fun insertUser(user: UserEntity)
}

interface PregnancyQueries {
    suspend fun getById(id: Int): PregnancyEntity?

    suspend fun getAll(): List<PregnancyEntity>

    suspend fun getBySynced(synced: Boolean): List<PregnancyEntity>

    fun observeByStatus(status: String): Flow<List<PregnancyEntity>>

    suspend fun insertAll(items: List<PregnancyEntity>)
}

interface MenstruationQueries {
    fun observeDatesByStatus(status: String): Flow<List<LocalDate>>

    suspend fun insertAll(items: List<DateStatusEntity>)

    /**
     * Not suspending: the delete runs on, and blocks, the calling thread.
     */
    fun deleteByDates(dates: List<LocalDate>)
}

interface SymptomLogQueries {
    /**
     * In SymptomsDao this is the row with the greatest updated_at (LIMIT 1); null stands for no
     * row.
     */
    suspend fun getLatest(): SymptomEntity?

    suspend fun getBySymptomIdsAndStatus(ids: List<Int>, status: String): List<SymptomEntity>

    /**
     * SymptomsDao binds symptomId and status into one query and runs it again after writes to
     * symptoms_logs.
     */
    fun observeBySymptomIdAndStatus(symptomId: Int, status: String): Flow<List<SymptomEntity>>

    /**
     * SymptomsDao sends these through InsertAdapter.insertInTransaction, so a row whose key
     * already exists is replaced and the whole list commits or rolls back together.
     */
    suspend fun insertAll(items: List<SymptomEntity>)
}

interface DradarioQueries {
    /**
     * Unlike the other two getBySynced declarations, this one does not suspend, so it blocks the
     * calling thread.
     */
    fun getBySynced(synced: Boolean): List<DradarioEntity>

    fun observeByStatus(status: String): Flow<List<DradarioEntity>>

    suspend fun insertAll(items: List<DradarioEntity>)

    /**
     * Blocking counterpart of insertAll, taking the same list.
     */
    fun insertAllSync(items: List<DradarioEntity>)
}

interface UserSessionQueries {
    /**
     * Nullable and not suspending; the count query runs on the calling thread.
     */
    fun getCount(): Int?
}

interface ContentPreviewQueries {
    suspend fun getByType(type: String): List<ContentPreview>

    suspend fun getByContentId(contentId: String): ContentPreview?

    suspend fun insertAll(items: List<ContentPreview>)
}

interface ContentViewLogQueries {
    suspend fun getBySynced(synced: Boolean): List<ContentViewEntity>

    suspend fun setSynced(contentIds: List<String>, synced: Boolean)
}

interface SavedContentQueries {
    fun observeByStatus(status: String): Flow<List<LikeEntity>>

    suspend fun getBySyncStatus(synced: Boolean): List<LikeEntity>

    suspend fun setSynced(ids: List<String>, synced: Boolean)

    /**
     * Not suspending, unlike setSynced beside it.
     */
    fun deleteByIds(ids: List<String>)
}

interface ContentQueries {
    suspend fun getArticle(id: String): ArticleEntity?

    suspend fun getCollection(collectionId: String): CollectionWithContentAndExpertEntity?

    suspend fun getSections(): List<SectionsWithContentEntity>
}

interface HighlightQueries {
    suspend fun getHighlight(id: String): HighlightInfo?
}

interface CourseLessonQueries {
    suspend fun getByCourseId(courseId: String): List<Lesson>

    suspend fun deleteByIds(ids: List<String>)
}

interface ChatQueries {
    suspend fun getChat(id: Int): ChatEntity?

    fun observeChats(): Flow<List<ChatEntity>>
}

interface SectionQueries {
    suspend fun insertSections(items: List<ContentSectionEntity>)

    suspend fun insertSectionContentRefs(items: List<SectionContentCrossRef>)

    suspend fun deleteAllSectionContentRefs()
}

interface CourseQueries {
    suspend fun getCourse(courseId: String): CourseBundle?
}

interface CourseDocumentRefQueries {
    suspend fun deleteByCourseId(courseId: String)
}

interface CourseVideoCacheQueries {
    suspend fun getByVideoId(videoId: String): VideoPlayerCache?
}

interface MedicalExpertQueries {
    suspend fun getByExpertId(expertId: String): MedicalExpertEntity?
}

interface TrackerLogQueries {
    suspend fun insertAll(items: List<TrackerRecordEntity>)

    suspend fun getTrackerLog(trackerType: String, date: LocalDate, status: String): TrackerRecordEntity?
}
