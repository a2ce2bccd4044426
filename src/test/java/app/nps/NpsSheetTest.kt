/*
 * Runs the whole app under Robolectric, signed up through BackendAppTest, and drives the NPS sheet
 * with Compose test actions. Three saved daily sessions make the manager ask for a score. The test
 * picks 9, writes a comment, sends it and waits until the server has recorded it. It then triggers
 * the manager again, picks 8, taps rate, and checks the store intent the activity started and the
 * second entry the server received. Each wait polls against a deadline instead of sleeping a fixed
 * time.
 */
package app.nps

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.UserSession
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest

/** The NPS and rate-us sheet over the main screen, the app started from the manifest with the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NpsSheetTest : BackendAppTest() {
    @Test
    fun aScoreAndACommentGoToTheBackendAndAHighRatingOpensTheStoreAndIsSent() {
        val activity = startSignedUp()
        // the app was used on three days: the third is an NPS day, so the manager asks for a score
        runBlocking {
            (2L downTo 0L).forEach {
                // Each session starts and ends at 9:00 on its day: two days ago, yesterday and
                // today.
                val at = LocalDate.now().minusDays(it).atTime(9, 0)
                (GlobalContext.get().get<DbDataSource>() as AppLocalDataSource).saveUserSession(UserSession(null, at, at))
            }
        }
        awaitText(activity.getString(R.string.nps_rate_title))
        compose.onNodeWithText("9").performClick()
        compose.onNodeWithText(activity.getString(R.string.common_next)).performClick()
        awaitText(activity.getString(R.string.nps_feedback_give_feedback_prompt))
        // The comment field is found as the single node that accepts text input; onNode fails if
        // more than one matches.
        compose.onNode(hasSetTextAction()).performTextInput("Helpful")
        compose.onNodeWithText(activity.getString(R.string.common_send)).performClick()

        // This 60 s deadline also bounds the later waits, which get 10 s and 20 s beyond it.
        val deadline = System.currentTimeMillis() + 60_000
        while (server.feedback.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // single() fails unless exactly one feedback body arrived, and its entry object carries
        // the rating and the message.
        val entry = server.feedback.single().jsonObject["entry"]!!.jsonObject
        assertEquals(9, entry["rating"]!!.jsonPrimitive.content.toInt())
        assertEquals("Helpful", entry["message"]!!.jsonPrimitive.content)

        // a rating asked for later: a high score offers the store, whose "rate" opens its page
        (GlobalContext.get().get<NpsController>()).onTrigger("symptoms_update")
        awaitText(activity.getString(R.string.nps_rate_title))
        compose.onNodeWithText("8").performClick()
        compose.onNodeWithText(activity.getString(R.string.common_next)).performClick()
        awaitText(activity.getString(R.string.common_rate))
        compose.onNodeWithText(activity.getString(R.string.common_rate)).performClick()
        var started: Intent? = null
        // Each pass idles the main looper so the tap's work runs, then asks the shadow activity
        // for its next started intent until one appears.
        while (started == null && System.currentTimeMillis() < deadline + 10_000) {
            ShadowLooper.idleMainLooper()
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals("market://details?id=${activity.packageName}", started!!.dataString)
        // the high rating went to the backend too
        while (server.feedback.size < 2 && System.currentTimeMillis() < deadline + 20_000) Thread.sleep(20)
        // The second recorded entry must carry the rating of 8.
        assertEquals(8, server.feedback[1].jsonObject["entry"]!!.jsonObject["rating"]!!.jsonPrimitive.content.toInt())
    }

    /**
     * Waits up to 60 s until at least one node shows the text.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}
