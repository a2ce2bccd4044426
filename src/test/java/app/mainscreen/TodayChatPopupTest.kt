package app.mainscreen

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle4.SymptomLogRepository
import app.network.NetworkApi
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quiz.SymptomLog
import tech.torravel.mia.BackendAppTest

/** The Today tab's chat popup, the app started from the manifest over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TodayChatPopupTest : BackendAppTest() {
    @Test
    fun theChatPopupsOpenControlOpensAChat() {
        // today's cramps (symptom 54, in the symptoms catalogue that the backend serves), logged before the start:
        // the Today tab's popup sequence features them
        val activity = startSignedUp {
            val koin = GlobalContext.get()
            val now = LocalDateTime.now()
            runBlocking {
                koin.get<SymptomLogRepository>().updateConfig(koin.get<NetworkApi>())
                koin.get<DbDataSource>().saveSymptomLogs(listOf(SymptomLog(54, LocalDate.now(), ChangeType.ADDED, false, now, now)))
            }
        }
        val open = activity.getString(R.string.common_continue)
        compose.waitUntil(60_000) { compose.onAllNodesWithText(open).fetchSemanticsNodes().isNotEmpty() }
        // with no chat of the symptom synced within five seconds, the ask-me-anything chat opens on MainActivity's
        // navigator: a new user is first asked to agree to the AI chat
        compose.onNodeWithText(open).performClick()
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            runCatching { compose.onNodeWithText("Ai chat disclaimer agree").assertIsDisplayed() }.isSuccess
        }
    }
}
