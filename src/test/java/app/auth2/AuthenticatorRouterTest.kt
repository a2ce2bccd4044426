/*
 * Checks that AuthenticatorRouter hands a request to the provider registered for its AuthProvider
 * and refuses one that has no provider. The router holds only the Apple provider, so the Apple
 * call runs and fails with that provider's own error, while the Google call throws
 * IllegalArgumentException.
 */
package app.auth2

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.auth.apple.AppleAuthProvider
import app.signin2.AuthProvider
import android.os.Looper
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class AuthenticatorRouterTest {
    /**
     * A real AppCompat activity with an AppCompat theme, because the Apple provider shows its
     * dialog on it.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
    }.setup().get()
    private val router = AuthenticatorRouter(listOf(AppleAuthProvider()))

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @Test
    fun theProviderOfTheScopeRunsAndAnUnknownScopeIsRefused() = runBlocking {
        // Apple's dialog (shown on the main thread) answers no account here: its failure reaches the caller
        val apple = GlobalScope.async(Dispatchers.Unconfined) { router.authenticate(AuthProvider.Apple, activity) }
        // Unconfined starts the async at once on this thread, where it runs until it suspends;
        // idling the main looper then runs the dialog's posted work so that the deferred
        // completes.
        shadowOf(Looper.getMainLooper()).idle()
        // getCompletionExceptionOrNull throws if the deferred has not completed, so the idle above
        // has to finish the Apple flow first.
        assertEquals("Sign in with Apple is not available", apple.getCompletionExceptionOrNull()?.message)

        // runCatching keeps the refusal as a value, so its type can be checked.
        val google = runCatching { router.authenticate(AuthProvider.Google, activity) }.exceptionOrNull()
        assertTrue(google is IllegalArgumentException)
    }
}
