package app.navigation2

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import app.auth.model.EmailSignUpData
import app.config.AppPreferences
import app.network.NetworkApi
import appmodules.BackendModulesTest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
