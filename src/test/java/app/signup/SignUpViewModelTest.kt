/*
 * Exercises the sign-up view model against the test server. The signUp helper builds a fresh view
 * model, gathers its navigation events on an unconfined scope, and submits an email with a fixed
 * password. It then polls the main looper until an event arrives and returns what was collected.
 * Two tests chain the helper: a first sign-up completes and creates the account, and a second with
 * the same email yields AccountExists. A third test reads the password criteria straight from
 * formState.
 */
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import signup.AccountExists
import signup.EmailInputUpdate
import signup.NavigationEffect
import signup.PasswordInputUpdate
import signup.SignUpStaticAction

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class SignUpViewModelTest : BackendModulesTest() {
    /** What the sign-up screen's view model answers when [email] is submitted. */
    private fun signUp(email: String): List<Any> {
        val viewModel = koin.get<SignUpViewModel> { parametersOf(SavedStateHandle()) }
        val events = CopyOnWriteArrayList<Any>()
        // Collection starts before any action, and Unconfined runs it in the caller, so the
        // submit's event cannot be emitted unseen.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.navigationEvents.collect { events += it } }

        viewModel.handleAction(EmailInputUpdate(email))
        viewModel.handleAction(PasswordInputUpdate("Secret123"))
        viewModel.handleAction(SignUpStaticAction.SubmitClick)
        // At most 500 rounds of 10 ms, about five seconds. After the first event the remaining
        // rounds skip.
        repeat(500) {
            if (events.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        // If no event arrived, the returned list is empty and the callers' equality checks fail.
        collecting.cancel()
        return events
    }

    @Test
    fun signingUpWithAnEmailMakesTheAccount() {
        assertEquals(listOf<Any>(NavigationEffect.SignUpCompleted), signUp("ann@example.org"))
        assertNotNull(server.accounts.byEmail("ann@example.org"))
    }

    @Test
    fun anEmailThatIsRegisteredAlreadyLeadsToSignInWithIt() {
        // The first call's result is ignored; it only registers the address so the second call
        // meets an existing account.
        signUp("ann@example.org")
        assertEquals(listOf<Any>(AccountExists("ann@example.org")), signUp("ann@example.org"))
    }

    @Test
    fun aPasswordOfTenCharactersWithAnUpperAndALowerLetterAndADigitIsValid() {
        val viewModel = koin.get<SignUpViewModel> { parametersOf(SavedStateHandle()) }
        viewModel.handleAction(EmailInputUpdate("ann@example.org"))
        // Twelve characters with an upper-case M, lower-case letters and digits, so every
        // criterion holds.
        viewModel.handleAction(PasswordInputUpdate("Mia12345678b"))
        // Form updates are posted to the main looper, so it is drained before formState is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.formState.value.passValid)

        viewModel.handleAction(PasswordInputUpdate("password1234"))
        shadowOf(Looper.getMainLooper()).idle()
        // "password1234" has no upper-case letter, so that criterion reads false.
        assertFalse(viewModel.formState.value.passRepeatCriteria.oneUpperCase)
    }
}
