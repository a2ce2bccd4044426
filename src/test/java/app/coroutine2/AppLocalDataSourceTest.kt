/*
 * Exercises AppLocalDataSource against an in-memory Room AppDatabase. Stored records must read
 * back equal through one-shot getters and observed flows, and sync flags and change types decide
 * what the unsynced queries return. The first test covers the user, the pill plan and pregnancies.
 * The second covers a course with its nested parts, an article, content view logs and a chat.
 */
package app.coroutine2

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth.model.UserProfile
import app.chat.model.ChatEventType
import app.chat.model.ChatMessage
import app.chat.model.ChatMessageResponse
import app.chat.model.ConversationTopic
import app.chat.model.MessageContentType
import app.chat.model.MessageMeta
import app.chat.model.MessagePayload
import app.content2.ArticleContent
import app.content2.Course
import app.content2.CourseDocument
import app.content2.CourseLesson
import app.content2.CourseReview
import app.content2.MedicalExpertPreview
import app.cycle.model.ChangeType
import app.cycle.model.SyncableModel
import app.data.model.ContentViewEntity
import app.data.model.MedicalExpertEntity
import app.model2.AccountStatus
import app.model2.DradarioType
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import app.pills.PillPlan as Pill
import app.pills.PillType
import app.pregnancy.model.Pregnancy
import pregnancy2.Category
import chat.model.ChatPreviewDataApiModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.mia.data.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLocalDataSourceTest {
    /**
     * A field initialiser, so each test method, run on its own instance by JUnit, gets an empty
     * database. Main-thread queries are allowed because runBlocking runs the calls on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val source = AppLocalDataSource(db, Json { ignoreUnknownKeys = true })
    private val time = LocalDateTime.of(2024, 3, 1, 9, 30)

    /**
     * Closes each test's database; being in memory, its rows go with it.
     */
    @After
    fun close() = db.close()

    @Test
    fun storedUserAndPillPlanReadBack() = runBlocking {
        val user = UserProfile(
            7, "a@b.c", "Ann", AccountStatus.EmailRegistered, true, 1990, PregnancyGoal.GetPregnant, DradarioType.Pill,
            28, 5, 14, null, 29.5f, 4.5f, null, false, true, true, true, TemperatureUnit.Metric, WeekStart.Sunday, false,
            time, null, null, true, false, true, false
        )
        source.saveUser(user)
        // Only the two predicted body metrics change. The copy-based comparison below checks that
        // every other field stays as saved.
        source.updateUserBodyMetrics(30f, 6f)
        assertEquals(user.copy(predictedCycleLength = 30f, predictedPeriodLength = 6f), source.observeUser().first())

        val pill = Pill(
            LocalDate.of(2024, 3, 1), null, time, time, PillType.P24_4, true, LocalTime.of(21, 0), "Take it", null,
            false, true, LocalTime.of(10, 15), null, 3
        )
        // A plan saved as ADDED and unsynced is both observed and listed as pending, with its
        // change type and flag.
        source.saveDradario(listOf(SyncableModel(pill, ChangeType.ADDED, false)))
        assertEquals(listOf(pill), source.observeDradario().first())
        assertEquals(listOf(SyncableModel<Any>(pill, ChangeType.ADDED, false)), source.getUnsyncedDradario())
        // saving the synced row (after a sync) overwrites the local one
        source.saveDradario(listOf(SyncableModel(pill, ChangeType.ADDED, true)))
        // The synced save replaced the row rather than adding a second one, so nothing is pending.
        assertEquals(emptyList<Any>(), source.getUnsyncedDradario())

        source.addPregnancies(listOf(Pregnancy(startedAt = time, createdAt = time, updatedAt = time, pregnancyStatus = Category.ACTIVE)))
        // single() also fails the test unless exactly one row came back; that stored row is what
        // the update and delete below receive.
        val stored = source.getPregnancies().single()
        // A DELETED, unsynced change hides the pregnancy from the observed list even before the
        // row is deleted.
        source.updatePregnancy(SyncableModel(stored, ChangeType.DELETED, false))
        assertEquals(emptyList<Any>(), source.observePregnancies().first())
        // After deletePregnancies removes the row, nothing is left to sync.
        source.deletePregnancies(listOf(stored))
        assertEquals(emptyList<Any>(), source.getUnsyncedPregnancies())
    }

    @Test
    fun courseAndChatKeepTheirPartsThroughTheirColumns() = runBlocking {
        // The expert is stored straight through its DAO before the course. The course read back
        // below must still equal the saved one, expert preview included.
        db.medicalExpertDao().processItem(
            MedicalExpertEntity("e1", "Dr. A", "bio", "img", "2024-01-01T00:00:00", "2024-01-02T00:00:00",
                null, "gyn", null, null, null, null, null, null, null)
        )
        val lesson = CourseLesson("l1", "Lesson", "L-int", "desc", "limg", "video", "v1", 120, null, false, null)
        // The course nests a tag list, a review, a lesson and a document. Equality on read-back
        // therefore checks each nested part as stored.
        val course = Course(
            "c1", "Course", "C-int", "img", "trailer.png", "t1",
            MedicalExpertPreview("e1", "bio", "Dr. A", "img", "gyn", null, null, null, "2024-01-02T00:00:00", "2024-01-01T00:00:00"),
            "about", "purpose", persistentListOf("calm"),
            persistentListOf(CourseReview("r1", 5, "Great", "Eve", LocalDate.of(2024, 2, 1))),
            persistentListOf(lesson), persistentListOf(CourseDocument("d1", "Doc", null, null, "pdf", "file.pdf", true)),
            true, false, false, "course", "Preview", "pimg", -1
        )
        source.saveCourseDetails(course)
        // saving it again without the lesson removes the lesson
        source.saveCourseDetails(course.copy(title = "Course 2"))
        // The second save overwrites the first, and the course read back equals the new title's
        // version in full.
        assertEquals(course.copy(title = "Course 2"), source.getCourse("c1"))
        source.saveCourseDetails(course.copy(lessons = persistentListOf()))
        // Saving the course with an empty lesson list leaves no lesson row under its id.
        assertEquals(emptyList<Any>(), db.courseLessonDao().getByCourseId("c1"))

        val message = ChatMessageResponse(
            MessagePayload(null, "Hi"), "m1", "2024-03-01T09:30:00", "m2", MessageContentType.TEXT, 3, 1,
            "2024-03-01T09:30:00", MessageMeta(ChatEventType.SELECT), true
        )
        // The chat nests a preview model, a topic and one message with payload and meta. All of
        // these must survive storage for the equality checks below.
        val chat = ChatMessage(
            3, "cramps", null, ChatPreviewDataApiModel(listOf("Cramps?"), "Ask"), ConversationTopic.SYMPTOM, 12, 4,
            "Cramps", null, "2024-03-01T09:30:00", null, null, listOf(message)
        )
        val article = ArticleContent("a1", "<p>Cramps</p>", time)
        source.saveArticle(article)
        assertEquals(article, source.getArticle("a1"))
        // A view log written unsynced is listed as pending. setSynced with true on its id then
        // takes it off that list.
        db.contentViewLogDao().processItem(ContentViewEntity("a1", "article", time, false))
        assertEquals(listOf("a1"), source.getUnsyncedContentViewLogs().map { it.contentId })
        db.contentViewLogDao().setSynced(listOf("a1"), true)
        assertEquals(emptyList<Any>(), source.getUnsyncedContentViewLogs())

        source.saveChats(listOf(chat))
        // The saved chat reads back by its numeric id, 3, and also through the observed list.
        assertEquals(chat, source.getChat(3))
        assertEquals(listOf(chat), source.observeChats().first())
    }
}
