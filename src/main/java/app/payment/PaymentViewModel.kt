package app.payment

import base.LoadingViewModel

import androidx.lifecycle.viewModelScope
import app.auth.model.UserProfile
import app.billing2.SubscriptionData
import app.billing2.Purchase
import app.model2.PregnancyGoal
import app.user.GetUserUseCase
import app.user.AnalyticsPropertiesSync
import app.user.SplitSubscriptionsUseCase
import app.user.SubmitOnboardingUseCase
import app.compose.util.createPeriodicFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PaymentViewModel(
    private val validatePurchase: SplitSubscriptionsUseCase,
    private val restorePurchase: AnalyticsPropertiesSync,
    private val getObFlow: SubmitOnboardingUseCase,
    private val getUser: GetUserUseCase,
) : LoadingViewModel() {

    /**
     * One buffered slot lets tryEmit succeed without suspending while the collector is busy. A
     * second emit before that slot drains is dropped, and tryEmit returns false.
     */
    private val purchaseEvents = MutableSharedFlow<PaymentEvent>(extraBufferCapacity = 1)
    val debouncedEvents = purchaseEvents.createPeriodicFlow(1000L)

    private val mutableState = MutableStateFlow<InAppPaymentViewState?>(null)
    val state = mutableState.asStateFlow()
    init {
        viewModelScope.launch(Dispatchers.IO) {
            interactionController()
        }
    }

    /**
     * The payment screen of the user's goal flow: the one its deep link names, else the first
     * payment screen (null when the flow has none).
     */
    private suspend fun interactionController() {
        val goal = (getUser() as UserProfile?)?.mainUserGoal ?: PregnancyGoal.TrackCycle
        val flow = getObFlow(goal)
        mutableState.value = InAppPaymentViewState(
            flow.data.firstOrNull { it.screen.key == flow.deepLinkPaymentName } ?: flow.data.firstOrNull { it.isPayment }
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun validatePurchases(purchases: Set<Any>) {
        launchWithLoading(showLoading = true) {
            validatePurchase.splitAndSave(purchases as Set<Purchase>)
        }
    }

    fun restorePurchases(purchases: Set<Any>) {
        launchWithLoading(showLoading = true) {
            val hasSubscription = restorePurchase.collectAndSaveAnalytics(purchases)
            // splitAndSave runs only when collectAndSaveAnalytics reports a subscription.
            // CloseEvent is emitted either way.
            if (hasSubscription) {
                @Suppress("UNCHECKED_CAST")
                validatePurchase.splitAndSave(purchases as Set<Purchase>)
            }

            // A missing user or a null isPaid both close as not paid.
            val paid = (getUser() as UserProfile?)?.isPaid
            purchaseEvents.tryEmit(
                CloseEvent(
                    paid == true
                )
            )
        }
    }

    /** The legal pages the paywall links to, opened by the screen. */
    val links = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Logs the tap and asks the screen to start the store's purchase of [product], when one is selected. */
    internal fun onContinueClick(product: SubscriptionData?, tracker: UnlockClickTracker) {
        if (product == null) return
        tracker.launchWithLoading(block = ContinueClickLogCoroutine(tracker, product.storeId))
        purchaseEvents.tryEmit(Purchase(product.storeId))
    }

    fun onRestoreClick() = purchaseEvents.tryEmit(PaymentTier.trial)

    fun onCloseClick() = purchaseEvents.tryEmit(PaymentTier.monthly)

    fun onTermsClick() = links.tryEmit("https://app.example/policy/terms-of-use.html")

    fun onPrivacyPolicyClick() = links.tryEmit("https://app.example/policy/privacy-policy.html")

}
