package app.ui.progress

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.coroutine2.toDomainEntry
import app.navigation3.HighlightRoute
import app.network.NetworkApi
import app.content2.ContentItem2
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle4.ContentRepository
import app.data.model.LikeEntity
import appmodules.BackendModulesTest
import com.ramcosta.composedestinations.utils.toDestinationsNavigator
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class DiscoverViewModelTest : BackendModulesTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The articles liked on this device, the first on May 1st, the next a day later. */
    private fun like(vararg ids: String) = runBlocking {
        signUpAnonymously()
        val local = koin.get<DbDataSource>() as AppLocalDataSource
        ids.forEachIndexed { day, id ->
            koin.get<ContentRepository>().cacheContentItem(id)
            val preview = local.database.contentDao2().getByContentId(id)!!
            local.database.savedContentDao().loadChunk(
                LikeEntity(id, preview.type, LocalDateTime.of(2024, 5, day + 1, 10, 0), preview.parameters, ChangeType.ADDED.key, false),
            )
        }
    }

    // Two liked articles show in the articles group, the latest liked first; a click opens a free one,
    // and a paid one for this unpaid user opens the paywall, which leads to the article.
    @Test
    fun likedArticlesShowLatestFirstAndOpen() {
        like("article-cycle", "article-cramps")
        val viewModel = koin.get<DiscoverViewModel>()
        val deadline = System.currentTimeMillis() + 60_000
        while ((viewModel.contentStateFlow.value as? DiscoveryState)?.articles?.size != 2) {
            check(System.currentTimeMillis() < deadline) { "the liked articles: not after 60 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val state = viewModel.contentStateFlow.value as DiscoveryState
        assertEquals(listOf("article-cramps", "article-cycle"), state.articles.map { it.id })

        fun open(article: ContentItem2) = runBlocking {
            val opened = async(start = CoroutineStart.UNDISPATCHED) { viewModel.refreshDebounced.first() }
            viewModel.handleAction(article)
            opened.await()
        }
        assertEquals(OpenArticle("article-cycle"), open(state.articles.last()))
        val payment = open(state.articles.first()) as OpenPayment
        assertTrue(payment.redirect!!.route.startsWith("article_screen/article-cramps/"))
    }

    // The screen that SavedContentDestination shows: the liked article's card in the articles section; the liked
    // highlight's card opens the highlights screen on that highlight.
    @Test
    fun theSavedContentScreenShowsTheLikedArticleAndOpensTheLikedHighlight() {
        like("article-cycle")
        // a highlight liked in the highlights' stories, as the sync stores it from the server
        runBlocking {
            val local = koin.get<DbDataSource>() as AppLocalDataSource
            val highlight = koin.get<NetworkApi>().getHighlight("highlight-cramps").first.toDomainEntry(local.json)
            local.database.savedContentDao().loadChunk(LikeEntity(highlight.id, highlight.type, LocalDateTime.now(), highlight.parameters, ChangeType.ADDED.key, true))
        }
        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            // Compose keeps the first Koin of the JVM unless the content names this test's.
            KoinContext(koin) {
                NavHost(navController, startDestination = "saved") {
                    composable("saved") { LibraryRoute(navController.toDestinationsNavigator(), navController) }
                    composable(HighlightRoute.ROUTE_PATTERN, HighlightRoute.arguments) {}
                }
            }
        }
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("How long is a normal cycle").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("Cramps today?").fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(1, compose.onAllNodesWithText("Content section articles").fetchSemanticsNodes().size)

        compose.onNodeWithText("Cramps today?").performClick()
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            navController.currentBackStackEntry?.destination?.route == HighlightRoute.ROUTE_PATTERN
        }
        assertEquals("highlight-cramps", navController.currentBackStackEntry!!.arguments!!.getString("ids"))
    }
}
