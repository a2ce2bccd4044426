package app.flow3

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.settings.state.SettingsItem
import appmodules.BackendModulesTest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ProfileViewModelTest : BackendModulesTest() {
    // The profile (ProfileDestination) of an anonymous account: name and data rows, no e-mail row, no logout.
    @Test
    fun anAnonymousProfileShowsNoEmailAndNoLogout() {
        signUpAnonymously()
        val viewModel = koin.get<ProfileViewModel>()
        viewModel.viewModelScope.launch { viewModel.viewState.collect {} }
        repeat(500) {
            if (viewModel.viewState.value.actionList.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        val state = viewModel.viewState.value
        assertEquals(listOf(SettingsItem.Name, SettingsItem.MyData), state.actionList.map { it.settingsItem })
        assertFalse(state.isLogoutDisplayed)
        assertFalse(state.isConfirmationEmailResendDisplayed)
    }
}
