/*
 * Signs in by e-mail against the backend test server. An account is created through NetworkApi,
 * then the sign-in view model is tried first with a wrong password and then with the right one.
 * The wrong one sets the WrongCredentials alert and leaves no current user. The right one makes
 * the session user the server's account and stores a push token on that account.
 */
package signin

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.auth.model.EmailSignUpData
import app.cycle4.SessionSyncManager
import app.forms.AlertState
import app.network.NetworkApi
import appmodules.BackendModulesTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailSignInTest : BackendModulesTest() {
    @Test
    fun aWrongPasswordShowsTheCodesErrorAndTheRightOneSignsIn() = runBlocking {
        // The account is created directly through the API, so that sign-in has something to match.
        koin.get<NetworkApi>().signUpWithEmail(EmailSignUpData("eve@example.org", "Secret123"))
        val viewModel = koin.get<SignInViewModel> { parametersOf(SavedStateHandle(), "eve@example.org", false, false) }

        viewModel.signInWithEmail("eve@example.org", "wrong")
        assertEquals(AlertState.WrongCredentials, viewModel.displayAlert.value)
        // There is no current user after the failed attempt.
        assertNull(koin.get<SessionSyncManager>().getCurrentUser())

        // The request carries the push token that the messaging SDK gives.
        viewModel.signInWithEmail("eve@example.org", "Secret123")
        // The session user's id must equal the server account's id, compared as text.
        assertEquals(server.accounts.byEmail("eve@example.org")!!.id.toString(), koin.get<SessionSyncManager>().getCurrentUser()?.userId.toString())
        assertNotNull(server.accounts.byEmail("eve@example.org")!!.pushToken)
    }
}
