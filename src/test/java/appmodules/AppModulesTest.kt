/*
 * Starts Koin with the four modules the app loads, with overriding forbidden, and checks shared
 * wiring. The DiComponent scope is the root one, BillingSource resolves to the same BillingManager
 * singleton, the image loader provider builds a loader with a disk cache, and a token pair written
 * through one PrefsDataSource lookup is read back through another.
 */
package appmodules

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingManager
import app.billing2.BillingSource
import app.config.PrefsDataSource
import app.di3.ImageLoaderProvider
import kotlinx.coroutines.runBlocking
import coremodules.CoreModules
import di.DiComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModulesTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun theModulesThatAppLoadsHandOutItsSingletonsFromTheRootScope() {
        // Because overriding is off, startKoin throws on a duplicate definition, so this call
        // itself checks the modules for duplicates.
        val koin = startKoin {
            // Each definition stands once: a second one of a type would hand its callers another instance.
            allowOverride(false)
            androidContext(ApplicationProvider.getApplicationContext())
            modules(CoreModules.module)
            modules(DataModule.module, DomainModule.module, UiModule.module)
        }.koin
        val scope = koin.get<DiComponent>().scope
        assertTrue(scope.isRoot)
        // The check is assertSame rather than assertEquals, because both lookups must give the one
        // instance.
        assertSame(scope.get<BillingManager>(), koin.get<BillingSource>())
        // App hands this factory to Coil; the API clients read their tokens from the prefs store.
        assertNotNull(scope.get<ImageLoaderProvider>().newImageLoader().diskCache)
        val prefs = koin.get<PrefsDataSource>()
        runBlocking { prefs.putString("access", "refresh") }
        assertEquals("access" to "refresh", runBlocking { koin.get<PrefsDataSource>().getStringPair() })
    }
}
