package app.deleteaccount

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.auth.model.UserProfile
import app.cycle4.SessionSyncManager
import app.model2.AccountStatus
import app.model2.DradarioType
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import coremodules.CoreModules
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class MyDataViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    init {
        // WorkManager is static across the tests of one JVM: each test hands its own to it
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
    }

    private val koin = startKoin {
        androidContext(context)
        modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
    }.koin

    @After
    fun stop() = stopKoin()

    /** Runs the main looper until [done] holds (the view model hops between main and IO). */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun withdrawingAConsentStoresItAndTheScreenShowsIt() {
        val users = koin.get<SessionSyncManager>()
        val user = UserProfile(
            7, "a@b.c", "Ann", AccountStatus.EmailRegistered, false, 1990, PregnancyGoal.GetPregnant, DradarioType.Pill,
            28, 5, 14, null, 29.5f, 4.5f, null, false, true, true, true, TemperatureUnit.Metric, WeekStart.Sunday, true,
            LocalDateTime.of(2024, 3, 1, 9, 0), null, null, true, true, true, false
        )
        runBlocking { users.applyUserUpdate(user) }
        val viewModel = koin.get<MyDataViewModel>()
        val consented = AccountConsentState(isAppImprovementOn = user.appImprovementConsentAgreed, isAdsTrackingOn = user.adsTrackingConsentAgreed)
        idleUntil { viewModel.consentState.value == consented }
        assertEquals(consented, viewModel.consentState.value)

        // the ads tracking switch
        ConsentToggleAction(1, viewModel)()
        idleUntil { !viewModel.consentState.value.isAdsTrackingOn }

        assertEquals(consented.copy(isAdsTrackingOn = false), viewModel.consentState.value)
        assertEquals(!user.adsTrackingConsentAgreed, runBlocking { users.getCurrentUser() }?.adsTrackingConsentAgreed)
        assertEquals(user.appImprovementConsentAgreed, runBlocking { users.getCurrentUser() }?.appImprovementConsentAgreed)
    }
}
