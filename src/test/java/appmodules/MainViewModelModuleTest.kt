package appmodules

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.navigation.MainViewModel
import coremodules.CoreModules
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelModuleTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun uiModuleBuildsTheMainViewModelWithoutANotificationPayload() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        val koin = startKoin {
            androidContext(context)
            modules(CoreModules.module)
            modules(DataModule.module, DomainModule.module, UiModule.module)
        }.koin
        val viewModel = koin.get<MainViewModel>()
        assertNull(viewModel.appContext)
        assertFalse(viewModel.hasStarted)
    }
}
