/*
 * Checks that a password reset goes to the address typed into the reset screen. The account is
 * first created through NetworkApi. The view model then gets the email and a submit action, and
 * the test polls until uiState records where the mail went and the server's mailbox for that
 * account holds the reset message.
 */
package app.resetpassword

import appmodules.BackendModulesTest
import android.app.Application
import android.os.Looper
import app.auth.model.EmailSignUpData
import app.network.NetworkApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ResetPasswordViewModelTest : BackendModulesTest() {
    @Test
    fun theResetEmailGoesToTheTypedAddress() {
        runBlocking { koin.get<NetworkApi>().signUpWithEmail(EmailSignUpData("eve@example.org", "secret")) }
        val viewModel = koin.get<ResetPasswordViewModel>()

        viewModel.onAction(EmailInputChanged("eve@example.org"))
        viewModel.onAction(PasswordResetAction.Submit)
        // Up to 500 rounds of draining the main looper and sleeping 10 ms, about five seconds at
        // most. Once emailSentTo is set, the remaining rounds do nothing.
        repeat(500) {
            if (viewModel.uiState.value.emailSentTo == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        assertEquals("eve@example.org", viewModel.uiState.value.emailSentTo)
        // single() fails if the mailbox holds no message or more than one.
        assertTrue(server.accounts.byEmail("eve@example.org")!!.mailbox.single().startsWith("reset password code"))
    }
}
