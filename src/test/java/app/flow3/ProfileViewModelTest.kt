package app.flow3

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.auth.model.EmailSignUpData
import app.cycle4.SessionSyncManager
import app.profile.ProfileEvent
import app.settings.state.SettingsItem
import app.signin2.AuthProvider
import app.signin2.Success
import app.util2.sharedState
import appmodules.BackendModulesTest
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import notification.scheduling.AlarmScheduler
import notification.scheduling.NotificationScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.AvatarUrl
import profile.ModalVariant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ProfileViewModelTest : BackendModulesTest() {
    private val events = mutableListOf<ProfileEvent>()

    private fun profile() = koin.get<ProfileViewModel>().also { viewModel ->
        viewModel.viewModelScope.launch { viewModel.viewState.collect {} }
        viewModel.viewModelScope.launch { viewModel.profileEvents.collect { events += it } }
    }

    private fun signUpWithEmail() =
        runBlocking { koin.get<SessionSyncManager>().fetchAndSaveRequest(EmailSignUpData(EMAIL, "secret")) }

    /** Runs the main looper (its clock too, for the resend's debounce) until [done]. */
    private fun awaitUntil(done: () -> Boolean) = repeat(500) {
        if (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    // The profile (ProfileDestination) of an anonymous account: name, data and goal rows, no e-mail row, no logout.
    @Test
    fun anAnonymousProfileShowsNoEmailAndNoLogout() {
        signUpAnonymously()
        val viewModel = profile()
        awaitUntil { viewModel.viewState.value.actionList.isNotEmpty() }

        val state = viewModel.viewState.value
        assertEquals(listOf(SettingsItem.Name, SettingsItem.MyData, SettingsItem.TrackPregnancy), state.actionList.map { it.settingsItem })
        assertFalse(state.isLogoutDisplayed)
        assertFalse(state.isConfirmationEmailResendDisplayed)
    }

    // Resend (the profile's action 5): the backend mails the confirmation and the screen says it was sent.
    @Test
    fun resendingTheConfirmationMailsIt() {
        signUpWithEmail()
        val viewModel = profile()

        ViewModelActionRef(5, viewModel)()
        awaitUntil { viewModel.viewState.value.displayModal != null }

        assertEquals(ModalVariant.EMAIL_SENT, viewModel.viewState.value.displayModal)
        assertEquals(listOf("confirm your e-mail"), server.accounts.byEmail(EMAIL)!!.mailbox)
    }

    // A web subscriber's profile shows the subscription row; it opens the web cabinet signed in as the user.
    @Test
    fun aWebSubscriberOpensTheCabinetSignedIn() {
        signUpWithEmail()
        val account = server.accounts.byEmail(EMAIL)!!
        account.user = account.user.copy(source = "web")
        val viewModel = profile()

        viewModel.openCabinet()
        awaitUntil { events.isNotEmpty() && SettingsItem.ManageSubscription in viewModel.viewState.value.actionList.map { it.settingsItem } }

        val url = (events.single() as AvatarUrl).url
        assertEquals(account.id, server.accounts.authenticate(url.substringAfter("web_token=")).id)
        assertTrue(SettingsItem.ManageSubscription in viewModel.viewState.value.actionList.map { it.settingsItem })
    }

    // Sign-out, confirmed in the sign-out modal: the stored user is cleared and the screen is told to start over.
    @Test
    fun signingOutClearsTheStoredUser() {
        signUpWithEmail()
        // App hands the scheduler on at start; here one without reminders stands in.
        sharedState = object : NotificationScheduler(context) {
            override suspend fun getAlarms() = emptyList<AlarmScheduler>()
            override suspend fun handleDueAlarm(alarmScheduler: AlarmScheduler) = Unit
        }
        val viewModel = profile()

        viewModel.signOut()
        awaitUntil { events.isNotEmpty() }
        sharedState = null

        assertEquals(listOf(ProfileEvent.Logout), events)
        assertNull(runBlocking { koin.get<SessionSyncManager>().getCurrentUser() })
    }

    // Sign-up with a sign-in service in the profile's sign-up modal: once the account is made the modal closes.
    @Test
    fun signingUpWithAServiceClosesTheModal() {
        signUpAnonymously()
        val viewModel = profile()
        viewModel.modal.value = ModalVariant.SIGN_UP

        runBlocking { SignUpLambda(AuthProvider.Google, viewModel) { Success(AuthProvider.Google, "google-token", "Eve") }() }

        assertNull(viewModel.modal.value)
    }

    private companion object {
        const val EMAIL = "eve@example.org"
    }
}
