package app.billing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import billing.error.BillingErrorCode
import billing.error.BillingException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingManagerTest {
    @Test
    fun withNoStoreTheSetupEndsButProductsAndPurchasesFail() = runBlocking {
        val billing = BillingManager(ApplicationProvider.getApplicationContext())
        billing.startConnection()
        try {
            billing.queryProductDetails(setOf("premium_yearly"))
            fail("no store can answer here")
        } catch (e: BillingException) {
            assertEquals(BillingErrorCode.SERVICE_DISCONNECTED, e.billingResponse)
        }
        billing.endConnection()
    }
}
