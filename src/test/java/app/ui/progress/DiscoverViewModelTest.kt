package app.ui.progress

import android.app.Application
import android.os.Looper
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle4.ContentRepository
import app.data.model.LikeEntity
import appmodules.BackendModulesTest
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class DiscoverViewModelTest : BackendModulesTest() {

    // Two liked articles show in the articles group, the latest liked first; a click opens a free one,
    // and a paid one for this unpaid user opens the paywall, which leads to the article.
    @Test
    fun likedArticlesShowLatestFirstAndOpen() {
        signUpAnonymously()
        runBlocking {
            val local = koin.get<DbDataSource>() as AppLocalDataSource
            listOf("article-cycle" to 1, "article-cramps" to 2).forEach { (id, day) ->
                koin.get<ContentRepository>().cacheContentItem(id)
                val preview = local.database.contentDao2().getByContentId(id)!!
                local.database.savedContentDao().insert(
                    LikeEntity(id, preview.type, LocalDateTime.of(2024, 5, day, 10, 0), preview.parameters, ChangeType.ADDED.key, false),
                )
            }
        }
        val viewModel = koin.get<DiscoverViewModel>()
        val deadline = System.currentTimeMillis() + 10_000
        while ((viewModel.contentStateFlow.value as? DiscoveryState)?.articles?.size != 2) {
            check(System.currentTimeMillis() < deadline) { "the liked articles: not after 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val state = viewModel.contentStateFlow.value as DiscoveryState
        assertEquals(listOf("article-cramps", "article-cycle"), state.articles.map { it.id })

        fun open(article: app.content2.ContentItem2) = runBlocking {
            val opened = async(start = CoroutineStart.UNDISPATCHED) { viewModel.refreshDebounced.first() }
            viewModel.handleAction(article)
            opened.await()
        }
        assertEquals(OpenArticle("article-cycle"), open(state.articles.last()))
        val payment = open(state.articles.first()) as OpenPayment
        assertTrue(payment.redirect!!.route.startsWith("article_screen/article-cramps/"))
    }
}
