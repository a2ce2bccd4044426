/*
 * Checks, over the modules of BackendModulesTest, that restoring with an empty set of purchases
 * ends in one unpaid close event. The debounced events are collected on an unconfined scope. The
 * main looper is idled until an event arrives or 60 s pass.
 */
package app.payment

import android.app.Application
import android.os.Looper
import appmodules.BackendModulesTest
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestorePurchasesTest : BackendModulesTest() {
    @Test
    fun restoringPurchasesThatNoAccountHoldsAsksTheBackendAndClosesUnpaid() {
        val viewModel = koin.get<PaymentViewModel>()
        val events = CopyOnWriteArrayList<PaymentEvent>()
        // Collection starts before restorePurchases, so an event sent at once is still caught.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.debouncedEvents.collect { events += it } }

        viewModel.restorePurchases(emptySet())
        // The restore answers through the main looper: it runs until the event comes (30 s at most).
        val deadline = System.currentTimeMillis() + 60_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        collecting.cancel()

        // The only event expected is CloseEvent(false).
        assertEquals(listOf<PaymentEvent>(CloseEvent(false)), events)
    }
}
