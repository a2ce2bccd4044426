/*
 * Drives a Google sign-in from the main screen's view model through to its failure under
 * Robolectric. An anonymous user is stored and an AppCompat activity is built to host the
 * provider. The test waits for actionEvents to have a subscriber, then sends AuthorizeWith through
 * MainScreenFunctionAdapter. It polls the main looper until the activity starts something for a
 * result, answers with RESULT_CANCELED, and expects an ApiException on the view model's
 * errorChannel.
 */
package auth

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.auth.model.UserProfile
import app.cycle4.SessionSyncManager
import app.mainscreen.AuthorizeWith
import app.mainscreen.MainScreenFunctionAdapter
import app.mainscreen.MainScreenViewModel
import app.model2.AccountStatus
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import app.signin2.AuthProvider
import appmodules.AppModulesTestBase
import com.google.android.gms.common.api.ApiException
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class GoogleSignInTest : AppModulesTestBase() {
    @Test
    fun choosingGoogleWithNoAccountChosenEndsInTheSignInError() = runBlocking {
        val user = UserProfile(
            7, "a@b.c", "Ann", AccountStatus.Anonymous, false, 1990, PregnancyGoal.TrackCycle, null,
            28, 5, 14, null, 29.5f, 4.5f, null, false, true, true, true, TemperatureUnit.Metric, WeekStart.Sunday, true,
            LocalDateTime.of(2024, 3, 1, 9, 0), null, null, true, true, true, false
        )
        koin.get<SessionSyncManager>().applyUserUpdate(user)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme is set before setup, because AppCompatActivity throws on creation without
            // an AppCompat theme.
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        val viewModel = koin.get<MainScreenViewModel>()
        // Collecting UNDISPATCHED means the channel is already being read when the action is sent.
        val error = async(start = CoroutineStart.UNDISPATCHED) { viewModel.errorChannel.first() }
        // Waiting until actionEvents has a subscriber keeps the action sent below from being
        // emitted before anything collects it.
        withTimeout(60_000) { viewModel.actionEvents.subscriptionCount.first { it > 0 } }

        MainScreenFunctionAdapter(0, viewModel)(AuthorizeWith(AuthProvider.Google, activity))
        // The provider's fragment opens Google's account chooser, which closes with no account
        val chooser = withTimeout(60_000) {
            // The chooser is not started at once, so the main looper is idled and checked every 20
            // ms until an activity started for a result appears.
            var started = shadowOf(activity).nextStartedActivityForResult
            while (started == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                started = shadowOf(activity).nextStartedActivityForResult
            }
            started
        }
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        // Idling once more lets the cancelled result travel back until the error is sent.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(withTimeout(60_000) { error.await() } is ApiException)
    }
}
