package account.emailchange

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import appmodules.BackendModulesTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class EmailInputViewModelTest : BackendModulesTest() {
    // The data export (ExportDataScreen): the request for the typed address reaches the backend stand-in.
    @Test
    fun theExportRequestIsSent() {
        signUpAnonymously()
        val viewModel = koin.get<EmailInputViewModel>()
        var done = false
        viewModel.viewModelScope.launch { done = viewModel.exportDone.first() }
        // the submit clicks are collected off the main thread: wait until their collector is there
        repeat(500) {
            if (viewModel.emailChangeEvents.subscriptionCount.value == 0) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        viewModel.onAction(EmailInputUpdate("me@example.com"))
        viewModel.onAction(SubmitClicked)
        repeat(500) {
            if (!done) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        assertTrue(done)
        assertNull(viewModel.error.value)
    }
}
