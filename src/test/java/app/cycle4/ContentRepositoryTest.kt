/*
 * Exercises the content repository on the backend. Articles are cached from the server into the
 * database, saved items are written as unsynced rows and then sent, and the library and course
 * lists are replaced by what the server serves. Each test starts from a freshly signed-up account.
 * The saved-content checks read the same state three ways: the DAO's unsynced rows, the server's
 * saved list and the repository's observed flows.
 */
package app.cycle4

import android.app.Application
import app.auth.model.EmailSignUpData
import app.content2.ContentRequestParams
import app.content2.CoursesListRequestParams
import app.cycle.model.ChangeType
import app.cycle.model.CycleDayType
import app.data.model.LikeEntity
import app.di.AppDependencies
import app.model2.PregnancyGoal
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.content2.SavedContent
import app.user.EnqueueSavedContentSyncUseCase
import app.user.ObserveSavedContentUseCase
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentRepositoryTest : BackendRepositoryTest() {

    private val repository = ContentRepository(api, localSource, prefs, AppDependencies(context, json))

    @Before
    fun signIn() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("sam@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
    }

    @Test
    fun aCachedArticleIsReadBackWithItsPreview() = runBlocking {
        // Caching writes both the article's HTML and its preview row; the saved-content tests
        // below read that preview back with !! and fail without it.
        repository.cacheContentItem("article-cycle")

        assertTrue(localSource.getArticle("article-cycle")!!.html.startsWith("<h1>Your cycle</h1>"))
        assertEquals("article-cycle", localSource.getContentPreview("article-cycle")!!.id)
    }

    @Test
    fun aLocallySavedItemIsSentAndMarkedSynced() = runBlocking {
        repository.cacheContentItem("article-cycle")
        // The saved row reuses the preview's id, type and parameters. Nanoseconds are cut so the
        // time has whole seconds, and the final false marks the row as not yet synced.
        val preview = database.contentDao2().getByContentId("article-cycle")!!
        database.savedContentDao().loadChunk(
            LikeEntity(preview.id, preview.type, LocalDateTime.now().withNano(0), preview.parameters, ChangeType.ADDED.key, false),
        )

        // The sync is expected to upload the unsynced row and mark it synced; the checks below
        // read the server, the DAO and the observed flow in turn.
        repository.performSync()

        // the server holds the saved article, and no local row waits for a sync
        assertEquals(listOf("article-cycle"), api.getSavedContent(null, 30, 1).added.map { (it as app.content2.ContentItem).id })
        assertTrue(database.savedContentDao().getBySyncStatus(false).isEmpty())
        assertEquals(listOf("article-cycle"), repository.observeAddedContent().first().map { it.id })
    }

    @Test
    fun aSavedItemIsStoredUnsyncedAndItsSyncEnqueued() = runBlocking {
        // Installs a WorkManager built for this test, so that getInstance below returns it and the
        // enqueued work can be counted.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build()))
        repository.cacheContentItem("article-cycle")
        val isSaved = ObserveSavedContentUseCase(repository)
        // Cached is not saved: only the preview exists, so the item starts out unsaved.
        assertEquals(false, isSaved("article-cycle").first())

        EnqueueSavedContentSyncUseCase(repository, context)(SavedContent(localSource.getContentPreview("article-cycle")!!, ChangeType.ADDED, false))

        assertEquals(listOf("article-cycle"), database.savedContentDao().getBySyncStatus(false).map { it.id })
        // Enqueueing must leave exactly one unique work under this name.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync_saved_content_worker").get().size)
        assertEquals(true, isSaved("article-cycle").first())

        // a second tap un-saves it
        EnqueueSavedContentSyncUseCase(repository, context)(SavedContent(localSource.getContentPreview("article-cycle")!!, ChangeType.DELETED, false))
        assertEquals(false, isSaved("article-cycle").first())
    }

    @Test
    fun theLibraryAndCoursesReplaceTheStoredOnes() = runBlocking {
        val params = ContentRequestParams(false, PregnancyGoal.TrackCycle, CycleDayType.Menstruation, null, LocalDateTime.now())
        repository.syncCourseContent(params)
        repository.saveContentChanges(CoursesListRequestParams(false, PregnancyGoal.TrackCycle, LocalDateTime.now()))

        // The stored library must match the server's list for the same parameters id for id and in
        // the same order.
        assertEquals(api.getContentLibrary(params).map { it.id }, localSource.getContentSection().map { it.id })
        assertEquals(listOf("course-period"), repository.observeCoursePreviews().first().map { it.id })
    }
}
