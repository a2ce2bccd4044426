/*
 * Checks through the Koin graph of DataModule and DomainModule that ObservePrefsUseCase reports a
 * user only while a token pair is stored. Each call to first() reads the flow again, so the three
 * assertions see the state before sign-in, after tokens are stored, and after
 * ResetPreferencesUseCase clears them.
 */
package app.user

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config.PrefsDataSource
import appmodules.DataModule
import appmodules.DomainModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class UserExistsTest {
    /**
     * Koin is started with each test instance and stopped after each test, since startKoin throws
     * while a global instance is still running.
     */
    private val koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(DataModule.module, DomainModule.module)
    }.koin

    @After
    fun stop() = stopKoin()

    @Test
    fun aUserExistsFromSignInUntilThePreferencesAreCleared() = runBlocking {
        val userExists = koin.get<ObservePrefsUseCase>()
        assertEquals(false, userExists().first())

        koin.get<PrefsDataSource>().putString("access", "refresh")
        assertEquals(true, userExists().first())

        koin.get<ResetPreferencesUseCase>()()
        assertEquals(false, userExists().first())
    }
}
