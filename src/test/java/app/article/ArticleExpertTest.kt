package app.article

import androidx.compose.ui.test.onAllNodesWithText
import app.navigation.OpenArticle
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.webViews

/** An article that names its expert: the page's expert link opens the expert's screen. */
@RunWith(RobolectricTestRunner::class)
class ArticleExpertTest : BackendAppTest() {
    @Test
    fun theArticlesExpertLinkOpensTheExpertsScreen() {
        val activity = startSignedUp()
        compose.waitForIdle()
        activity.viewModel.notificationFlow.tryEmit(OpenArticle("article-cycle", ArticleAnalyticsParams("home", null)))
        // The host runs no page script: the bridge that the article's page calls is called as the page's link does.
        var bridge: WebJsBridge? = null
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper()
            bridge = activity.window.decorView.webViews().firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface("Client") as? WebJsBridge }
            bridge != null
        }
        bridge!!.actionPerformed("open_medical_expert", """{"expert_id":"expert-1"}""")
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText("Twenty years of practice.").fetchSemanticsNodes().isNotEmpty() }
    }
}
