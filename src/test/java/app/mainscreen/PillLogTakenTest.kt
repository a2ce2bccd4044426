/*
 * Checks that choosing taken in a pill day's pill log shows the pill as taken on the Today tab. It
 * then waits for the queued health-log sync and looks up the account's symptoms on the server for
 * the logged entry.
 */
package app.mainscreen

import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.config.PrefsDataSource
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.data.work.awaitUniqueWork

@RunWith(RobolectricTestRunner::class)
class PillLogTakenTest : PillDayTest() {
    @Test
    fun thePillLogsTakenChoiceShowsThePillOnTheTodayTabAndSendsItToTheBackend() {
        choosePillLogOption(R.string.dradario_popup_pill_taken)
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Pill taken").fetchSemanticsNodes().isNotEmpty() }
        // the health logs' sync that the choice queued runs once the network is there
        awaitUniqueWork(ApplicationProvider.getApplicationContext(), "sync_health_logs_worker")
        // The first element of the stored string pair is used as the account token; the double
        // bang fails the test if no pair was stored.
        val token = runBlocking { GlobalContext.get().get<PrefsDataSource>().getStringPair()!!.first }
        val symptoms = server.accounts.authenticate(token).healthLogs.getValue("symptoms").live()
        assertTrue(symptoms.any { it.jsonObject["symptom_id"]?.jsonPrimitive?.content == "28" })
    }
}
