/*
 * Checks the age limit on cached video player pages. A use case over a content repository fetches
 * a page for a signed-in user and stores it locally. The test then rewrites the cached row's
 * timestamp to either side of the limit.
 */
package app.user

import android.app.Application
import app.auth.model.EmailSignUpData
import app.di.AppDependencies
import app.cycle4.BackendRepositoryTest
import app.cycle4.ContentRepository
import content.VideoPlayerCache
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseVideoCacheTest : BackendRepositoryTest() {
    private val useCase = CachedContentUseCase(ContentRepository(api, localSource, prefs, AppDependencies(context, json)))

    @After
    fun closeDatabase() = database.close()

    // A player page younger than three days is served from the cache; an older one is fetched again.
    @Test
    fun thePlayerPageIsCachedForThreeDays() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("max@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
        val page = useCase("video-1")
        // The fetched page names the requested video, and the same page is now stored locally.
        assertTrue(page.contains("id=\"video-1\""))
        assertEquals(page, localSource.getCourseVideo("video-1")?.playerHtml)

        val dao = database.courseVideoCacheDao()
        // At two days old, the stored "cached" text is returned instead of a new fetch.
        dao.flushChunk(VideoPlayerCache("video-1", "cached", LocalDateTime.now().minusDays(2)))
        assertEquals("cached", useCase("video-1"))
        // At three days old the entry is past the limit, so the page is fetched again and equals
        // the first fetch.
        dao.flushChunk(VideoPlayerCache("video-1", "cached", LocalDateTime.now().minusDays(3)))
        assertEquals(page, useCase("video-1"))
    }
}
