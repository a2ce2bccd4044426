package app.payment

import analytics.AnalyticsManager
import app.billing.BillingManager
import app.billing.queryPurchases
import app.billing2.ProductInfo
import app.billing2.ProductType
import app.billing2.Purchase as StorePurchase
import app.coroutine2.DbDataSource
import base.LoadingViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** The paywall's click tracker is its billing view model. */
typealias UnlockClickTracker = PurchaseTracker

/** The offers the paywall loads when the screen names none: those of the store's catalogue. */
val defaultProducts = setOf("sub_year", "sub_month")

/**
 * The paywall's billing view model: the store's offers for [productIds] (state), the products
 * loaded (purchasedItems) and the purchases that a billing flow brought (pendingItems), handed on
 * to the screen through purchases; a restore hands the store's purchases on through restored.
 * A failure of the work it launches reaches errors.
 */
class PurchaseTracker(
    val analyticsInfo: PaymentAnalyticsInfo,
    val billingManager: BillingManager,
    val analyticsManager: AnalyticsManager,
    val userRepository: DbDataSource,
) : LoadingViewModel() {
    var productIds: Set<String> = defaultProducts
    val state = MutableStateFlow<PaymentState>(PaymentIdle.instance)
    val purchasedItems = mutableListOf<ProductInfo>()
    val pendingItems = mutableListOf<StorePurchase>()
    val purchases = MutableSharedFlow<Set<Any>>(extraBufferCapacity = 1)
    val restored = MutableSharedFlow<Set<Any>>(extraBufferCapacity = 1)
    val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    override val errorHandler get() = CoroutineExceptionHandler { _, e -> errors.tryEmit(e) }

    /** Ends the store connection and hands the pending purchases to the screen. */
    fun endConnection() {
        billingManager.endConnection()
        purchases.tryEmit(pendingItems.toSet())
    }

    /** Tracks a tap on the paywall's [button] ("close", "trial", "review" ...). */
    fun trackClick(button: String) {
        analyticsManager.trackEvent("unlock__${button}__click", mapOf("screen_name" to analyticsInfo.screenName, "screen_order" to analyticsInfo.screenPosition, "type" to analyticsInfo.source) + (analyticsInfo.additionalParams ?: emptyMap()))
    }

    override fun onCleared() = billingManager.endConnection()
}

/** Restore: the store's subscriptions and in-app purchases, handed to the screen. */
suspend fun productSync(viewModel: PurchaseTracker) {
    viewModel.billingManager.startConnection()
    val owned = queryPurchases(viewModel.billingManager, ProductType.SUBSCRIPTION) + queryPurchases(viewModel.billingManager, ProductType.NON_CONSUMABLE)
    viewModel.restored.emit(owned.toSet())
}
