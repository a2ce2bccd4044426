/*
 * Checks that the payment view model's state takes its products from the onboarding flow saved for
 * the cycle goal. A WorkManager delegate is installed and Koin started while the test instance is
 * built, in declaration order, and Koin is stopped after the test. The test saves a flow whose
 * payment step lists two products, creates the view model and polls until it publishes state.
 */
package app.payment

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.config.PrefsDataSource
import app.onboarding7.ObFlow
import app.onboarding7.OnboardingScreen
import app.onboarding7.ScreenData
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import coremodules.CoreModules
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
class PaymentViewModelTest {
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

    @Test
    fun thePaymentScreenShowsTheOffersOfTheUsersFlow() {
        // No user yet: the flow of the cycle goal, stored as the onboarding left it
        val payment = ScreenData(OnboardingScreen.PaymentWithReviews, isPayment = true, products = setOf("sub_year", "sub_month"))
        // Every screen of DefaultTC becomes plain ScreenData, except PaymentWithReviews, which
        // carries the payment flag and the two product ids.
        val flow = ObFlow(OnboardingScreen.DefaultTC.map { if (it == payment.screen) payment else ScreenData(it) }, "flow_a", null)
        // The flow is saved under "track_cycle" before the view model is created.
        runBlocking { koin.get<PrefsDataSource>().saveTestGroup("track_cycle", flow) }
        val viewModel = koin.get<PaymentViewModel>()
        // The loop makes up to 200 passes of looper idling and 10 ms sleeps. return@repeat only
        // skips a pass once state is set, so the remaining passes finish quickly.
        repeat(200) {
            if (viewModel.state.value != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The products are compared as sets, so their order does not matter.
        assertEquals(setOf("sub_year", "sub_month"), viewModel.state.value?.screenData?.products)
    }
}
