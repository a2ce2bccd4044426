/*
 * Declares the local store's snapshot reads, observed reads, writes and deletes for pregnancies,
 * chats, courses, contraception plans, medical experts, highlights, content sections, symptom and
 * tracker logs, menstruation days and the user profile. Reads come in three shapes: suspend
 * functions that return one result, functions returning Flow that do nothing until a caller
 * collects them, and a few plain functions that run to completion on the calling thread. Unsynced
 * data is handed out wrapped in SyncableModel, and the same wrapper type is taken back by the
 * matching save calls.
 */
package app.coroutine2

import app.auth.model.UserProfile
import app.chat.model.ChatMessage
import app.content2.ArticleContent
import app.content2.ContentCollection
import app.content2.ContentItem
import app.content2.ContentSection
import app.content2.Course
import app.content2.CourseVideoCache
import app.content2.LikedCourse
import app.content2.MedicalExpert
import app.cycle.model.ContentViewedLog
import app.cycle.model.Menstruation
import app.cycle.model.SyncableModel
import app.cycle.model.UserSession
import app.data.model.CollectionContentCrossRef
import app.data.model.HighlightInfo
import app.content2.Highlight
import app.pills.Dradario
import app.pregnancy.model.Pregnancy
import app.tracking.model.TemperatureType
import app.tracking.model.TrackerLog
import kotlinx.coroutines.flow.Flow
import quiz.SymptomLog
import java.time.LocalDate

/**
 * The app's local database as the repositories and the sign-out paths hold it; AppLocalDataSource
 * implements it over AppDatabase.
 */
interface DbDataSource {
    /**
     * Takes no filter: one call empties all tables, so anything not yet uploaded is lost with
     * them.
     */
    suspend fun clearAllTables()
    suspend fun getPregnancy(pregnancyId: Int): Pregnancy?
    suspend fun getPregnancies(): List<Pregnancy>
    /**
     * Unlike getPregnancies, this returns SyncableModel wrappers; savePregnancies and
     * updatePregnancy take that wrapper type back.
     */
    suspend fun getUnsyncedPregnancies(): List<SyncableModel<Pregnancy>>
    /**
     * Returns a Flow and is not suspending, so the read starts only when a caller collects it.
     */
    fun observePregnancies(): Flow<List<Pregnancy>>
    /**
     * Takes plain Pregnancy models, while savePregnancies below needs them wrapped in
     * SyncableModel and passed as an ArrayList.
     */
    suspend fun addPregnancies(pregnancies: List<Pregnancy>)
    suspend fun savePregnancies(pregnancies: ArrayList<SyncableModel<Pregnancy>>)
    /**
     * Returns null where no article is stored for the id, as the nullable result allows.
     */
    suspend fun getArticle(articleId: String): ArticleContent?
    suspend fun getChat(chatId: Int): ChatMessage?
    fun observeChats(): Flow<List<ChatMessage>>
    /**
     * Writes a whole list in one call; deleteChats removes rows by their Int ids.
     */
    suspend fun saveChats(messages: List<ChatMessage>)
    /**
     * Returns null where no course is stored for the id.
     */
    suspend fun getCourse(courseId: String): Course?
    suspend fun getCourseVideo(videoId: String): CourseVideoCache?
    suspend fun getCoursePreviews(): List<LikedCourse>
    /**
     * Takes ContentItem previews, while saveCourseDetails takes one full Course.
     */
    suspend fun saveCourses(courses: List<ContentItem>)
    suspend fun saveCourseDetails(course: Course)
    /**
     * Of the contraception calls, only observeDradario and saveDradario are not plain blocking
     * calls; getUnsyncedDradario and addDradario are neither suspending nor Flow-based.
     */
    fun observeDradario(): Flow<List<Dradario>>
    /**
     * Runs synchronously and returns a mutable ArrayList of wrappers, so a caller on the main
     * thread waits for the read.
     */
    fun getUnsyncedDradario(): ArrayList<SyncableModel<Dradario>>
    fun addDradario(dradario: List<Dradario>)
    suspend fun saveDradario(dradario: List<SyncableModel<Dradario>>)
    /**
     * Both this and getMedicalExpertOrNull look an expert up by one id and may return null.
     */
    suspend fun getMedicalExpertById(id: String): MedicalExpert?
    suspend fun getMedicalExpertOrNull(expertId: String): MedicalExpert?
    suspend fun getHighlight(id: String): HighlightInfo?
    suspend fun saveHighlightInfo(info: HighlightInfo)
    /**
     * Not suspending; each list element is nullable, so an entry in the emitted list can be null.
     */
    fun getPreviews2(ids: List<String>): Flow<List<Highlight?>>
    /**
     * Returns null where no preview is stored for the content id.
     */
    suspend fun getContentPreview(contentId: String): ContentItem?
    suspend fun getContentCollection(collectionId: String): ContentCollection?
    suspend fun saveContentSection(contentSection: List<ContentSection>)
    /**
     * Takes no arguments and returns every stored section.
     */
    suspend fun getContentSection(): List<ContentSection>
    /**
     * Runs synchronously with an ArrayList of content ids.
     */
    fun deleteUnlockedContent(contentItem: ArrayList<String>)
    suspend fun getUnsyncedContentViewLogs(): List<ContentViewedLog>
    /**
     * Returns null where no symptom log is stored.
     */
    suspend fun getLatestSymptomLog(): SymptomLog?
    suspend fun getSymptomLogsByIds(ids: List<Int>): List<SymptomLog>
    /**
     * Filters by one symptom id and keeps emitting for as long as it is collected.
     */
    fun observeSymptomLogs(symptomId: Int): Flow<List<SymptomLog>>
    suspend fun saveSymptomLogs(symptoms: List<SymptomLog>)
    /**
     * Writes tracker logs; getTrackerLog reads one back by its type and date, or returns null.
     */
    suspend fun saveTrackerLogs(trackerLogs: List<TrackerLog>)
    suspend fun getTrackerLog(trackerType: TemperatureType, date: LocalDate): TrackerLog?
    suspend fun insertMenstruationDays(menstruationDays: List<Menstruation>)
    /**
     * Not suspending, unlike insertMenstruationDays, so it runs on the caller's thread.
     */
    fun deleteMenstruationDays(menstruationDays: List<Menstruation>)
    /**
     * Returns null where no user row is stored.
     */
    suspend fun getUser(): UserProfile?
    fun observeUser(): Flow<UserProfile?>
    suspend fun saveUser(user: UserProfile)
    /**
     * Updates only the two predicted lengths, passed as Float.
     */
    suspend fun updateUserBodyMetrics(predictedCycleLength: Float, predictedPeriodLength: Float)
    suspend fun saveUserSession(userSession: UserSession)
    /**
     * Runs synchronously and may return null.
     */
    fun getUserSessionCount(): Int?
    suspend fun deletePregnancies(pregnancies: List<Pregnancy>)
    /**
     * Takes one SyncableModel wrapper, not a plain Pregnancy.
     */
    suspend fun updatePregnancy(pregnancy: SyncableModel<Pregnancy>)
    suspend fun deleteChats(ids: List<Int>)
    suspend fun deleteCoursePreviews(ids: List<String>)
    suspend fun deleteContentSections(ids: List<String>)
    suspend fun deleteSymptomLog(symptomLog: SymptomLog)
    suspend fun deleteTrackerLog(trackerLog: TrackerLog)
    suspend fun saveArticle(article: ArticleContent)
    /**
     * Takes the collection together with its CollectionContentCrossRef rows in one call.
     */
    suspend fun saveFullCollection(collection: ContentCollection, refs: List<CollectionContentCrossRef>)
}
