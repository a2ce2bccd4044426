package app.navigation2

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import appmodules.BackendModulesTest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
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
        assertEquals(OpenPasswordInputScreen("new@example.com"), withTimeout(5_000) { event.await() })
    }
}
