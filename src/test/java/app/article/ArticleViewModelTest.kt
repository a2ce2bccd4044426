package app.article

import appmodules.BackendModulesTest
import android.app.Application
import android.os.Looper
import androidx.work.WorkManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ArticleViewModelTest : BackendModulesTest() {
    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "no $what after 60 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun open(articleId: String): ArticleViewModel {
        signUpAnonymously()
        val viewModel = koin.get<ArticleViewModel> { parametersOf(articleId, ArticleAnalyticsParams("home", null)) }
        await("article") { viewModel.uiState.value is ArticleLoaded }
        return viewModel
    }

    // The article comes from the backend stand-in; the save toggle stores it as saved and queues its sync.
    @Test
    fun anArticleOpensFromTheBackendAndIsSaved() {
        val viewModel = open("article-cycle")
        val loaded = viewModel.uiState.value as ArticleLoaded
        assertTrue(loaded.article.html.startsWith("<h1>Your cycle</h1>"))
        assertFalse(loaded.isLocked)
        assertFalse(viewModel.isSaved.value)

        ScreenActionFunction(1, viewModel)()
        await("saved state") { viewModel.isSaved.value }
        await("queued sync") { WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync_saved_content_worker").get().size == 1 }
    }

    // A paid article stays locked for a user who has not paid (the screen shows only its placeholder).
    @Test
    fun aPaidArticleIsLockedForAnUnpaidUser() {
        assertTrue((open("article-cramps").uiState.value as ArticleLoaded).isLocked)
    }
}
