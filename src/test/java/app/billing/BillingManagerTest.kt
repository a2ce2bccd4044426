/*
 * Runs BillingManager under Robolectric. After startConnection, queryProductDetails maps store
 * products to offers with their price and free-trial period. A purchase through launchBillingFlow
 * ends in a USER_CANCELED BillingException, and a query that names a product the store lacks fails
 * with ITEM_UNAVAILABLE.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import billing.error.BillingErrorCode
import billing.error.BillingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingManagerTest {
    private val manager = BillingManager(ApplicationProvider.getApplicationContext())

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun theStoreOffersAreListedAndAPurchaseEndsUnpaid() = runBlocking {
        // Both tests connect first, before any query.
        manager.startConnection()
        val offers = manager.queryProductDetails(setOf("sub_year", "sub_month"))
        // setOf keeps insertion order, so this checks that offers come back in the order the ids
        // were asked for.
        assertEquals(listOf("sub_year", "sub_month"), offers.map { it.storeId })
        // The yearly offer's paid phase and its free trial
        assertEquals(39.99, offers[0].price, 0.001)
        // P7D is the ISO 8601 form of a seven-day period.
        assertEquals("P7D", offers[0].freeTrialPeriod)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The flow runs on the main thread, as the app's purchase does
        val purchase = CoroutineScope(Dispatchers.Main).async { runCatching { launchBillingFlow(manager, "sub_year", activity) } }
        // runBlocking holds the test thread, so the main looper is idled by hand until the
        // purchase completes; without this, the coroutine dispatched to Main would never run.
        while (!purchase.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // runCatching inside the async turns the failure into a value, and the cast fails the test
        // if it is not a BillingException.
        val unpaid = purchase.getCompleted().exceptionOrNull() as BillingException
        assertEquals(BillingErrorCode.USER_CANCELED, unpaid.billingResponse)
    }

    @Test
    fun anOfferThatTheStoreLacksIsUnavailable() = runBlocking {
        manager.startConnection()
        // One missing id fails the whole query, even though sub_year exists; the inner runBlocking
        // is needed because assertThrows takes a plain lambda.
        val missing = assertThrows(BillingException::class.java) { runBlocking { manager.queryProductDetails(setOf("sub_year", "sub_week")) } }
        assertEquals(BillingErrorCode.ITEM_UNAVAILABLE, missing.billingResponse)
    }
}
