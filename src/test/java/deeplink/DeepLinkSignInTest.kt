package deeplink

import app.cycle4.SessionSyncManager
import androidx.compose.ui.test.onAllNodesWithText
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.mia.BackendAppTest

/** A new install opened from a unified deep link that carries a sign-in token. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DeepLinkSignInTest : BackendAppTest() {
    @Test
    fun aTokenDeepLinkSignsInFromTheWelcomeStepAndOpensTheMainScreen() {
        val account = server.accounts.create(JsonObject(emptyMap()))
        val token = server.accounts.issueTokens(account).first
        // AppsFlyer's servers cannot be reached here: their answer (a network error) goes nowhere, and the test
        // hands the link to the listener that the app subscribed, as the SDK does with the servers' answer.
        AppsFlyerLib.getInstance().subscribeForDeepLink({ }, 60_000)
        val link = DeepLink.AFInAppEventType(JSONObject(mapOf("deep_link_value" to "token", "deep_link_sub1" to token)))
        GlobalContext.get().get<DeepLinkHandler>().onDeepLinking(DeepLinkResult(link, null))

        startActivity()
        val sessions = GlobalContext.get().get<SessionSyncManager>()
        compose.waitUntil(60_000) { runBlocking { sessions.getCurrentUser() } != null }
        assertEquals(account.id.toString(), runBlocking { sessions.getCurrentUser() }?.userId.toString())
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Cramps today?").fetchSemanticsNodes().isNotEmpty() }
    }
}
