package app.payment

import base.LoadingViewModel

import androidx.lifecycle.viewModelScope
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

    private val mutableState = MutableStateFlow<PaymentFlowViewState?>(null)
    val state = mutableState.asStateFlow()
    init {
        viewModelScope.launch(Dispatchers.IO) {
            interactionController()
        }
    }

    fun validatePurchases(purchases: Set<Any>) {
        launchWithLoading(showLoading = true) {
            validatePurchase.splitAndSave(purchases)
        }
    }

    fun restorePurchases(purchases: Set<Any>) {
        launchWithLoading(showLoading = true) {
            val hasSubscription = restorePurchase.collectAndSaveAnalytics(purchases)
            // splitAndSave runs only when collectAndSaveAnalytics reports a subscription.
            // CloseEvent is emitted either way.
            if (hasSubscription) {
                validatePurchase.splitAndSave(purchases)
            }

            // A missing user or a null isPaid both yield isPro = false.
            val paid = getUser.getUser()?.isPaid
            purchaseEvents.tryEmit(
                CloseEvent(
                    isPro = paid == true
                )
            )
        }
    }

}
