package appmodules

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import coremodules.CoreModules
import org.junit.After
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import tech.torravel.mia.startFirebase

/** The app's Koin modules (no backend), for tests that drive a job through the app's Koin graph. */
abstract class AppModulesTestBase {
    protected val context = ApplicationProvider.getApplicationContext<Application>()

    protected val koin = run {
        startFirebase(context)
        // WorkManager is static across the tests of one JVM: each test hands its own to it
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        startKoin {
            androidContext(context)
            modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
        }.koin
    }

    @After
    fun stopModules() = stopKoin()
}

/** Runs the main looper's tasks until [done] holds, five seconds at most (it does not fail by itself). */
fun awaitMain(done: () -> Boolean) = repeat(500) {
    if (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
