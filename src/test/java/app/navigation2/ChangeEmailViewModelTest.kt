package app.navigation2

import analytics.AnalyticsManager
import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.input.TextFieldValue
import app.auth.model.EmailSignUpData
import app.config.AppPreferences
import app.cycle4.SessionSyncManager
import app.network.NetworkApi
import appmodules.BackendModulesTest
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ChangeEmailViewModelTest : BackendModulesTest() {
    // The e-mail screen (EmailInputScreen): a valid new address and Continue open the password screen with it.
    @Test
    fun continueOpensThePasswordScreenWithTheNewEmail() = runBlocking {
        val viewModel = koin.get<ChangeEmailViewModel> { parametersOf(null) }
        val event = async(start = CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
        viewModel.handleAction(EmailInputChanged(TextFieldValue("new@example.com")))
        viewModel.handleAction(ChangeEmailAction.Continue)
        assertEquals(OpenPasswordInputScreen("new@example.com"), withTimeout(60_000) { event.await() })
    }

    // The password screen (PasswordInputScreen): Submit changes the account's e-mail on the backend.
    @Test
    fun submitChangesTheAccountsEmail() = runBlocking {
        val signUp = koin.get<NetworkApi>().signUpWithEmail(EmailSignUpData("eve@example.org", "secret"))
        koin.get<AppPreferences>().putString(signUp.accessToken, signUp.refreshToken)
        val viewModel = koin.get<ChangeEmailViewModel> { parametersOf("new@example.com") }
        viewModel.handleAction(EmailInputChanged(TextFieldValue("new@example.com")))
        viewModel.handleAction(PasswordInputChanged("secret"))
        viewModel.handleAction(ChangeEmailAction.Submit)
        withTimeout(60_000) { while (server.accounts.byEmail("new@example.com") == null) delay(20) }
    }
}

/**
 * The account forms' alerts, from the profile's e-mail row: the e-mail change's wrong password and its address that
 * another account holds, a reset sent again within the minute, and a reset with no connection each show their text.
 */
@RunWith(RobolectricTestRunner::class)
class AccountAlertsTest : BackendAppTest() {
    @Test
    fun theEmailChangeAndTheResetShowTheirAlertsTexts() {
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<NetworkApi>().signUpWithEmail(EmailSignUpData("new@example.org", "other"))
            koin.get<SessionSyncManager>().fetchAndSaveRequest(EmailSignUpData("sam@example.org", "secret"))
        }
        koin.get<AnalyticsManager>().onLicenceAccepted()
        val activity = startActivity()
        compose.click(activity.getString(R.string.nav_profile))
        compose.click(activity.getString(R.string.settings_item_email), scroll = true)
        compose.type("new@example.org")
        compose.click(activity.getString(R.string.common_continue))

        // the password screen: a wrong password
        compose.awaitText(activity.getString(R.string.sign_in_forgot_password))
        compose.type("wrong")
        compose.click(activity.getString(R.string.common_submit))
        compose.awaitText(activity.getString(R.string.alert_wrong_credentials))
        // the right one, for an address that another account holds (409)
        compose.type("secret")
        compose.click(activity.getString(R.string.common_submit))
        compose.awaitText(activity.getString(R.string.common_err_something_went_wrong))

        // its reset: sent, then sent again within the minute, then with the backend out of reach
        compose.click(activity.getString(R.string.sign_in_forgot_password))
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText(activity.getString(R.string.sign_in_forgot_password)).fetchSemanticsNodes().isEmpty() }
        compose.type("sam@example.org")
        compose.click(activity.getString(R.string.common_submit))
        compose.awaitText(activity.getString(R.string.confirm_email) + ": sam@example.org")
        compose.click(activity.getString(R.string.common_submit))
        compose.awaitText(activity.getString(R.string.alert_too_many_requests))
        server.stop()
        compose.click(activity.getString(R.string.common_submit))
        compose.awaitText(activity.getString(R.string.err_no_connection))
    }
}

private fun ComposeTestRule.awaitText(text: String) {
    waitUntil(60_000) { ShadowLooper.idleMainLooper(); onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    waitForIdle()
}

/** Clicks [text] once shown (scrolled to first where it may lie below the fold). */
private fun ComposeTestRule.click(text: String, scroll: Boolean = false) {
    awaitText(text)
    onAllNodesWithText(text)[0].apply { if (scroll) performScrollTo() }.performClick()
}

/** Types [text] into the screen's one text field. */
private fun ComposeTestRule.type(text: String) {
    waitUntil(60_000) { ShadowLooper.idleMainLooper(); onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    onNode(hasSetTextAction()).performTextReplacement(text)
}
