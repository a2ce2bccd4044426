package app.mainscreen

import analytics.AnalyticsManager
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.trackedEvents

/** The chats tab's analytics, the app started from the manifest over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatsTabShownTest : BackendAppTest() {
    @Test
    fun theChatsTabLogsEachChatThatItShows() {
        // the on-device "ask me anything" chat (-100) is shown to every user, here one who agreed to the app's analytics
        val activity = startSignedUp { GlobalContext.get().get<AnalyticsManager>().isEnabled = true }
        val promotion = activity.getString(R.string.dradario_promotion_popup_title)
        compose.waitUntil(60_000) { compose.onAllNodesWithText(promotion).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.nav_chats)).performClick()
        compose.waitUntil(60_000) {
            // no node is read here: the main looper is moved on so that the app's work runs
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            trackedEvents("chatbot_tab__any_chat__shown").any { it["element_id"] == "-100" }
        }
    }
}
