package app.billing

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellableContinuation

/**
 * Marks the billing manager as connected once billing setup finishes and resumes
 * the waiting coroutine with `true`.
 */
internal class BillingSetupListener(
    private val billingManager: BillingManager,
    private val continuation: CancellableContinuation<Boolean>,
) : BillingClientStateListener {
    /**
     * Called when the billing setup is finished.
     *
     * @param billingResult The result of the billing setup; it is not inspected.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The flag is set whatever the result code is, and before the waiting coroutine is
        // resumed.
        billingManager.connected = true
        // Resuming a continuation twice throws, so the coroutine is resumed only while it is still
        // waiting.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(true))
            continuation.cancel(null)
        }
        Log.d("GoogleBillingManager", "connected")
    }

    override fun onBillingServiceDisconnected() {
        billingManager.connected = false
    }
}
