package app.billing

import android.text.TextUtils
import app.billing2.ProductType
import app.billing2.Purchase as Purchase2
import billing.result.toBillingException
import kotlinx.coroutines.CompletableDeferred

/**
 * Throws unless connected and fails with a BillingException on any non-zero response code. Every
 * returned record gets the requested productType.
 */
suspend fun queryPurchases(billingManager: BillingManager, productType: ProductType): ArrayList<Purchase2> {
    billingManager.ensureConnected()

    val paramsBuilder = R3.b_2(0)
    paramsBuilder.a = BillingManager.toBillingType(
        billingManager,
        productType
    )
    val queryPurchasesParams = c3.e_2(paramsBuilder)
    val billingClient = billingManager.billingClient
    // The listener completes this deferred with the purchases result
    val purchasesResult = CompletableDeferred<E5.k_2>()
    val listener = w5.a_2(24, purchasesResult)
    val type = queryPurchasesParams.b
    // Each early-failure branch hands an error result to the listener so the await below always
    // resumes instead of waiting forever.
    if (!billingClient.a()) {
        val errorResult = E5.t_2.h
        billingClient.g(E5.r_2.a(2, 9, errorResult))
        listener.C(errorResult, com.google.android.gms.internal.play_billing.j_2.i)
    } else if (TextUtils.isEmpty(type)) {
        com.google.android.gms.internal.play_billing.r_2.e(
            "BillingClient",
            "Please provide a valid product type."
        )
        val errorResult = E5.t_2.d
        billingClient.g(E5.r_2.a(50, 9, errorResult))
        listener.C(errorResult, com.google.android.gms.internal.play_billing.j_2.i)
    } else if (billingClient.f(
            E5.p_2(billingClient, type, listener, 0),
            30000L,
            n.k_2(billingClient, listener, 12),
            billingClient.b()
        ) == null
    ) {
        val errorResult = billingClient.d()
        billingClient.g(E5.r_2.a(25, 9, errorResult))
        listener.C(errorResult, com.google.android.gms.internal.play_billing.j_2.i)
    }
    // Suspends until one of the branches above, or the query callback, completes the deferred.
    val result = purchasesResult.await()
    val billingResult = result.a
    if (billingResult.b != 0) {
        throw billingResult.toBillingException()
    }
    return BillingManager.toPurchaseRecords(result.b) { productType }
}
