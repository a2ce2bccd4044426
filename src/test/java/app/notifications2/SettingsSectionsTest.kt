package app.notifications2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.cycle4.ReminderRepository
import app.cycle4.SessionSyncManager
import app.model2.TemperatureUnit
import app.notify.NotificationType2
import app.user.ObserveNotificationTypeUseCase
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest

/** The settings sections, from the app's start: the profile tab's preference rows open them (one test a class:
 * BackendAppTest points the app at the backend once a class). */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsSectionTest : BackendAppTest() {
    @Test
    fun theNotificationSettingsChangeAReminderTextThatIsKept() {
        val activity = startSignedUp()
        compose.click("Profile")
        compose.click(activity.getString(R.string.settings_item_notifications), scroll = true)
        compose.click(activity.getString(R.string.settings_item_period_start))
        compose.click(activity.getString(R.string.settings_item_notification_text))
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performTextReplacement("Your period starts today")
        compose.onNode(hasSetTextAction()).performImeAction()

        // Saved, the text is kept; the editor closes and the section shows it.
        val text = ObserveNotificationTypeUseCase(GlobalContext.get().get<ReminderRepository>())
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); runBlocking { text(NotificationType2.PeriodStart) } == "Your period starts today" }
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Your period starts today").assertExists()
    }
}

@RunWith(RobolectricTestRunner::class)
class ContraceptionSettingsRowTest : BackendAppTest() {

    @Test
    fun theProfilesPillsRowOpensTheContraceptionSettings() {
        val activity = startSignedUp()
        compose.click("Profile")
        compose.click(activity.getString(R.string.settings_item_oc_pills), scroll = true)
        // The contraception settings load the user's type and show their type row.
        compose.awaitText(activity.getString(R.string.settings_item_dradario_type), substring = true)
    }
}

@RunWith(RobolectricTestRunner::class)
class UnitsSettingsSectionTest : BackendAppTest() {

    @Test
    fun theUnitsSectionSwitchesTheTemperatureUnitAndItIsKept() {
        val activity = startSignedUp()
        val users = GlobalContext.get().get<SessionSyncManager>()
        val before = runBlocking { users.getCurrentUser()!!.units }
        compose.click("Profile")
        compose.click(activity.getString(R.string.settings_item_units_settings), scroll = true)
        compose.click(activity.getString(R.string.settings_item_units_metric))

        // The other unit is stored on the user, and the switch shows it.
        val after = if (before == TemperatureUnit.Metric) TemperatureUnit.Imperial else TemperatureUnit.Metric
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); runBlocking { users.getCurrentUser()!!.units } == after }
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(isOn()).fetchSemanticsNodes().size == (if (after == TemperatureUnit.Metric) 1 else 0) }
    }
}

private fun ComposeTestRule.awaitText(text: String, substring: Boolean = false) {
    waitUntil(10_000) { ShadowLooper.idleMainLooper(); onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    waitForIdle()
}

/** Clicks [text] once shown (a profile row, which may lie below the fold, scrolled to first). */
private fun ComposeTestRule.click(text: String, scroll: Boolean = false) {
    awaitText(text)
    onNodeWithText(text).apply { if (scroll) performScrollTo() }.performClick()
}
