package app.signup

import appmodules.BackendModulesTest
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import signup.EmailInputUpdate
import signup.NavigationEffect
import signup.PasswordInputUpdate
import signup.SignUpStaticAction

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class SignUpViewModelTest : BackendModulesTest() {
    @Test
    fun signingUpWithAnEmailMakesTheAccount() {
        val viewModel = koin.get<SignUpViewModel> { parametersOf(SavedStateHandle()) }
        val events = CopyOnWriteArrayList<Any>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.navigationEvents.collect { events += it } }

        viewModel.handleAction(EmailInputUpdate("ann@example.org"))
        viewModel.handleAction(PasswordInputUpdate("Secret123"))
        viewModel.handleAction(SignUpStaticAction.SubmitClick)
        repeat(500) {
            if (events.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        collecting.cancel()

        assertEquals(listOf<Any>(NavigationEffect.SignUpCompleted), events)
        assertNotNull(server.accounts.byEmail("ann@example.org"))
    }
}
