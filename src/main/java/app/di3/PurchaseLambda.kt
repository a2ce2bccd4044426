/*
 * Packs three functions into one function object that variant selects: variant 0 configures an
 * OkHttp builder, variant 1 maps a purchase through BillingManager, and any other variant returns
 * the captured ProductType.
 */
package app.di3

import app.billing.BillingManager
import app.billing2.ProductType
import com.android.billingclient.api.Purchase
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.OkHttpClient

class PurchaseLambda(private val variant: Int, private val captured: Any) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (variant) {
        // with returns its last expression, so variant 0 hands back the same builder it was given,
        // because authenticator returns it.
        0 -> with(p as OkHttpClient.Builder) {
            val unit = TimeUnit.SECONDS
            // The connect, read and write timeouts are each set to the same 60-second value.
            connectTimeout(60L, unit); readTimeout(60L, unit); writeTimeout(60L, unit)
            // captured must be an Authenticator here, or the cast throws ClassCastException.
            authenticator(captured as Authenticator)
        }
        1 -> mapProductType(p as Purchase)
        else -> mapProductType(p as Purchase)
    }

    private fun mapProductType(purchase: Purchase): ProductType {
        return when (variant) {
            1 -> {
                val manager = captured as BillingManager
                // Only the purchase's first product is looked up, and the !! throws if
                // knownProducts has no entry for it.
                val info = manager.knownProducts[purchase.products.first()]!!
                // Only the type string subs gives SUBSCRIPTION; every other type string gives
                // NON_CONSUMABLE.
                if (info.productType == "subs") ProductType.SUBSCRIPTION else ProductType.NON_CONSUMABLE
            }
            else -> captured as ProductType
        }
    }
}
