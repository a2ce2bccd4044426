package app.home

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import app.network.NetworkApi
import app.model2.PregnancyGoal
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import pregnancy2.Category
import pregnancy2.OvulationRecord
import tech.torravel.mia.BackendAppTest

/** The pregnancy screens from the app's start: the pregnancy home's week opens the weeks, its symptoms the symptoms screen, the profile's row the settings. */
@RunWith(RobolectricTestRunner::class)
class PregnancyRoutesTest : BackendAppTest() {
    @Test
    fun aPregnancysHomeOpensItsWeeksAndSymptomsAndTheProfileItsSettings() {
        val activity = startSignedUp()
        val koin = GlobalContext.get()
        // a pregnancy that began 71 days ago: week 11, day 2
        runBlocking {
            (koin.get<DbDataSource>() as AppLocalDataSource).addPregnancies(listOf(OvulationRecord(startedAt = LocalDate.now().minusDays(71).atStartOfDay(), pregnancyStatus = Category.ACTIVE)))
            val users = koin.get<SessionSyncManager>()
            users.applyUserUpdate(users.getCurrentUser()!!.copy(mainUserGoal = PregnancyGoal.TrackPregnancy))
            koin.get<SymptomLogRepository>().updateConfig(koin.get<NetworkApi>())
        }
        awaitText("Week 11, Day 2")
        compose.onNodeWithText("Week 11, Day 2").performClick()
        awaitText("Week 11 fruit")
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }

        // the symptoms open today's symptoms screen
        awaitText(activity.getString(R.string.logged_symptoms))
        compose.onNodeWithText(activity.getString(R.string.logged_symptoms)).performClick()
        awaitText("Basal temperature")
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText(activity.getString(R.string.settings_item_pregnancy_settings)).performClick()
        awaitText(activity.getString(R.string.settings_item_birth))
    }

    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}
