package app.mainscreen

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.cycle.model.PopupLayoutSpec
import app.cycle.model.SyncableModel
import app.cycle4.DradarioSyncRepository
import app.cycle4.SymptomLogRepository
import app.network.NetworkApi
import app.model2.DradarioType
import app.pills.PillPlan
import app.pills.PillType
import app.user.UpdateUserProfileUseCase
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** The Today tab's pill log of a pill day, the app started from the manifest. */
abstract class PillDayTest : BackendAppTest() {
    /** Starts a pill taker's app, whose plan began today and whose taking-pill-date question was asked before, and chooses [option] of the pill log. */
    protected fun choosePillLogOption(option: Int) {
        val activity = startSignedUp(DradarioType.Pill) {
            val koin = GlobalContext.get()
            val now = LocalDateTime.now()
            runBlocking(Dispatchers.IO) {
                koin.get<DradarioSyncRepository>().applyChange(SyncableModel(PillPlan(
                    LocalDate.now(), null, now, now, PillType.P21, false, LocalTime.NOON, null, null, false, false, LocalTime.NOON, null, 0,
                )))
                koin.get<UpdateUserProfileUseCase>()(PopupLayoutSpec.TakingPillDate)
                // the symptom catalogue that the symptoms screen lists (its sync's constraints are never met here)
                koin.get<SymptomLogRepository>().updateConfig(koin.get<NetworkApi>())
            }
        }
        val text = activity.getString(option)
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // the hidden sheet lies below the tab's content, whose bottom is the tab bar's top
        val tabBarTop = compose.onNodeWithText(activity.getString(R.string.nav_profile)).fetchSemanticsNode().boundsInRoot.top
        compose.waitUntil(60_000) { compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top < tabBarTop - 1f }
        compose.waitForIdle()
        compose.onNodeWithText(text).performClick()
    }
}

@RunWith(RobolectricTestRunner::class)
class PillLogSymptomsTest : PillDayTest() {
    @Test
    fun thePillLogsSymptomsChoiceOpensTheSymptomsScreen() {
        choosePillLogOption(R.string.daily_log_action)
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Analyze").fetchSemanticsNodes().isNotEmpty() }
    }
}
