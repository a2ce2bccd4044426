package app.signup

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import backend.BackendServer
import coremodules.CoreModules
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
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
class SignUpViewModelTest {
    private val server = BackendServer(keyStore = File("stubs/backend/backend.p12")).start().also {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
    }
    private val context = ApplicationProvider.getApplicationContext<Application>()

    init {
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
    }

    private val koin = startKoin {
        androidContext(context)
        modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
    }.koin

    @After
    fun stop() {
        stopKoin()
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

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
