package tech.torravel.mia.onboarding

import analytics.AnalyticsManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.cycle.model.Interest
import backend.BackendServer
import cyvinia.menstruationtracker.fertilityapp.R
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.trackedEvents

/**
 * A new user's onboarding over a short flow that the backend stand-in serves. One test a class: a second start of the
 * onboarding in the same JVM finds the first one's Koin closed.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class ServedFlowTest : BackendAppTest() {
    private val port = URI(System.getProperty("backend.url")).port
    private var backend: BackendServer? = null
    protected val goOn = listOf("Continue", "Next")

    /** The backend stand-in again, on the same port, serving the onboarding flow of [steps] (identifier to skippable). */
    protected fun serve(vararg steps: Pair<String, Boolean>) {
        val content = Json.parseToJsonElement(File("stubs/backend/content.json").readText()).jsonObject
        val flow = JsonObject(content.getValue("flow").jsonObject + ("data" to JsonArray(steps.map { (id, skip) ->
            JsonObject(mapOf("identifier" to JsonPrimitive(id), "payment" to JsonPrimitive(false), "allow_skip" to JsonPrimitive(skip)))
        })))
        val file = File.createTempFile("content", ".json").apply { deleteOnExit(); writeText(JsonObject(content + ("flow" to flow)).toString()) }
        down()
        backend = BackendServer(port, contentFile = file, keyStore = File("stubs/backend/backend.keystore")).start()
    }

    /** The backend unreachable: the stand-in stopped (the first one, then each served one). */
    protected fun down() {
        (backend ?: server).stop()
        backend = null
    }

    override fun stopApp() {
        backend?.stop()
        super.stopApp()
    }

    protected fun settle() {
        repeat(3) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        compose.waitForIdle()
    }

    protected fun clickableTexts() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .map { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() ?: "" }

    protected fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Starts the app with analytics allowed and walks from the welcome screen, each step's first answer, until [text] shows. */
    protected fun startAndWalkTo(text: String) {
        GlobalContext.get().get<AnalyticsManager>().apply { isEnabled = true; onLicenceAccepted() }
        val activity = startActivity()
        compose.waitUntil(60_000) { clickableTexts().let { it.isNotEmpty() && it.none(String::isEmpty) } }
        val haveAccount = activity.getString(R.string.ob_sign_in_have_account)
        repeat(8) {
            settle()
            if (shown(text)) return
            val texts = clickableTexts()
            val answer = texts.indexOfFirst { t -> t.isNotEmpty() && goOn.none { t.contains(it) } && t != haveAccount }
            // the birth year: 1994
            if ("2026" in texts) compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("1994")).also { compose.onNode(hasText("1994")).performClick() }
            else if (answer >= 0) compose.onAllNodes(hasClickAction())[answer].performClick()
            settle()
            // a step that came up meanwhile (the flow loads after the goal) is left as it is
            if (shown(text)) return
            val go = clickableTexts().indexOfFirst { t -> goOn.any { t.contains(it) } }
            if (go >= 0) compose.onAllNodes(hasClickAction())[go].performClick()
        }
        compose.waitUntil(60_000) { settle(); shown(text) }
    }

    protected fun tracked(event: String): List<Map<String, Any?>> {
        compose.waitUntil(60_000) { trackedEvents(event).isNotEmpty() }
        return trackedEvents(event)
    }

    protected fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

}

/** The bar's skip and the sign-up that fails with the backend down. */
@RunWith(RobolectricTestRunner::class)
class OnboardingErrorSheetTest : ServedFlowTest() {
    @Test
    fun theBarsSkipTracksTheStepAndTheFailedSignUpShowsTheErrorSheetWhoseRetryGoesOn() {
        serve("ob_birth_year" to false, "ob_cycle_regularity" to true)
        startAndWalkTo(string(R.string.ob_cycle_regularity_title))

        // the last step skipped with the backend down: the sign-up fails and the error sheet shows
        down()
        compose.onNodeWithText(string(R.string.common_skip)).performClick()
        assertEquals(1, tracked("ob_cycle_regularity__skip__click").size)
        compose.waitUntil(60_000) {
            settle()
            runCatching { compose.onNodeWithText(string(R.string.common_err_something_went_wrong)).assertIsDisplayed() }.isSuccess
        }
        // its retry with the backend back makes the account and goes on to the main screen
        serve()
        compose.onNodeWithText(string(R.string.retry)).performClick()
        compose.waitUntil(90_000) { settle(); shown("Cramps today?") }
    }

}

/** The content-topics step's answers. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTopicsTest : ServedFlowTest() {
    @Test
    fun theTopicsStepListsTheGoalsOwnTopicsWithNoneLast() {
        // the notifications step after it (else it comes first)
        serve("ob_interesting_topics_tc" to true, "ob_allow_notifications_tc" to false)
        startAndWalkTo(string(R.string.ob_content_topics_title))

        // the cycle goal's six topics, in any order, and "none" last
        val topics = clickableTexts().filter { it.isNotEmpty() && goOn.none(it::contains) && it != string(R.string.common_skip) }
        assertEquals(Interest.itemsTc.map { string(it.resId) }.toSet(), topics.dropLast(1).toSet())
        assertEquals(listOf(7, string(Interest.None.resId)), listOf(topics.size, topics.last()))
    }
}
