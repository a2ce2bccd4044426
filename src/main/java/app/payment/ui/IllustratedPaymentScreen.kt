/*
 * Hosts the onboarding's illustrated paywall. It builds analytics info from the current onboarding
 * step and gets the click tracker and the paywall view model from Koin. One effect per tracker
 * sends purchases and restores to the onboarding view model, errors to an error handler and links
 * to a custom tab. It then feeds the yearly tier and every debounced view-model event to an event
 * collector. Drawing is left to the box content, which gets the flow state plus remembered dialog,
 * price and selection state. The helpers below draw plan cards, a close button and the buy row.
 */
package app.payment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.billing2.SubscriptionData
import app.onboarding7.OnboardingScreen
import app.payment.BillingFlowLauncher
import app.payment.PaymentAnalyticsInfo
import app.payment.PaymentErrorHandler
import app.payment.PaymentErrorResult
import app.payment.PaymentEventCollector
import app.payment.PaymentFlowViewState
import app.payment.PaymentResultAnimatedContent
import app.payment.PaymentState
import app.payment.PaymentTier
import app.payment.PaymentViewModel
import app.payment.UnlockClickTracker
import app.payment.defaultProducts
import app.payment.onClose
import app.payment.onPurchaseMade
import app.payment.onPurchaseRestore
import app.paywall.StoreOffers
import app.picker.findActivity
import app.ui2.ActivityHost
import app.util3.AppHelpers
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import onboarding2.OnboardingViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The onboarding's illustrated paywall [screen]: the store's offers for the flow step's products
 * (else [defaultProducts]) under the animated header. A purchase or restore hands the store's
 * purchases to the onboarding; the close control moves the onboarding on without one.
 */
@Composable
fun IllustratedPaymentScreen(rootViewModel: OnboardingViewModel, screen: OnboardingScreen) {
    // The position is one more than currentScreen, so a currentScreen of 2 is reported as 3.
    val analyticsInfo = PaymentAnalyticsInfo(
        screenName = screen.key,
        source = "ob",
        userGoal = rootViewModel.userData.mainUserGoal,
        screenPosition = rootViewModel.currentScreen + 1
    )
    val tracker: UnlockClickTracker = koinViewModel { parametersOf(analyticsInfo) }
    val viewModel: PaymentViewModel = koinViewModel()
    val context = LocalContext.current
    // Null when the found activity is not an ActivityHost, because the safe cast yields null
    // instead of throwing.
    val activity = context.findActivity() as? ActivityHost
    val launcher = BillingFlowLauncher(tracker, koinInject())
    // Wrapped so that code created once inside the effect still calls the current rootViewModel's
    // onClose after recomposition.
    val onClose = rememberUpdatedState { rootViewModel.onClose() }
    val state by tracker.state.collectAsStateWithLifecycle()
    val loading by tracker.loading.collectAsStateWithLifecycle()
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.illustrated_payment_header))
    val animationState = animateLottieCompositionAsState(compositionResult.value)
    // These three states are remembered here and handed down, so the box content can change them
    // and they survive recomposition.
    val showOfferDialog = remember { mutableStateOf(false) }
    val offerPrice = remember { mutableStateOf<String?>(null) }
    val selectedProduct = remember { mutableStateOf<SubscriptionData?>(null) }

    LaunchedEffect(tracker) {
        // Set before any event is emitted; with no current step, or a step without products, it
        // falls back to defaultProducts.
        tracker.productIds = rootViewModel.findCurrentStep()?.products ?: defaultProducts
        // Each collector runs in its own child coroutine, so one suspended collect does not hold
        // up the others.
        launch { tracker.purchases.collect { rootViewModel.onPurchaseMade(it) } }
        launch { tracker.restored.collect { rootViewModel.onPurchaseRestore(it) } }
        @Suppress("UNCHECKED_CAST")
        launch { tracker.errors.collect(PaymentErrorHandler(context, 0) as FlowCollector<Throwable>) }
        launch { viewModel.links.collect { AppHelpers.openUrlInCustomTab(context, it) } }
        // The collector gets the close State rather than its value, so it reaches the latest close
        // action.
        val events = PaymentEventCollector(launcher, tracker, activity, context, onClose)
        // The offers load once the store's services are checked.
        events.emit(PaymentTier.yearly)
        // This collect suspends for as long as the effect lives, so every launch and the first
        // emit must come before it or they would never run.
        viewModel.debouncedEvents.collect(events)
    }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        // The close button is always shown on this screen.
        IllustratedPaymentBoxContent(
            PaymentFlowViewState(state, loading, showCloseButton = true),
            viewModel, animationState, compositionResult, showOfferDialog, offerPrice, tracker, selectedProduct
        )
    }
}

/** The store's offers as plan cards. */
@Composable
internal fun IllustratedPaymentPlans(
    products: PaymentState,
    isCompact: Boolean,
    showOfferDialog: MutableState<Boolean>,
    offerPrice: MutableState<String?>,
    viewModel: PaymentViewModel,
    unlockClickTracker: UnlockClickTracker,
    selectedProduct: MutableState<SubscriptionData?>
) {
    // The trial switch keeps its hidden defaults here, and StoreOffers selects the first offer
    // once the offers load.
    StoreOffers(products, selectedProduct, Modifier.fillMaxWidth().padding(horizontal = 16.dp))
}

@Composable
internal fun PaymentCloseButton(viewModel: PaymentViewModel) {
    // The tap goes straight to onCloseClick; no trackClick call is made here.
    IconButton(onClick = { viewModel.onCloseClick() }) {
        Image(painterResource(R.drawable.ic_close), null)
    }
}

/** The buy control for the selected offer, with restore and the legal links. */
@Composable
internal fun PaymentButtons(
    products: PaymentState,
    selectedProductId: String?,
    onContinueClick: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onRestoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // A failed load shows its message above instead of a buy control.
        if (products !is PaymentErrorResult) {
            // A continue tap reaches onContinueClick only when an offer id is selected; with null
            // it does nothing.
            PaymentResultAnimatedContent(products, onRetry = {}, Modifier.fillMaxWidth(), trialDays = null, onContinue = {
                if (selectedProductId != null) onContinueClick()
            })
        }
        // The terms, restore and privacy links sit in one row below and show in every load state.
        Row {
            TextButton(onTermsClick) { Text(stringResource(R.string.settings_item_terms_of_use)) }
            TextButton(onRestoreClick) { Text(stringResource(R.string.payment_restore)) }
            TextButton(onPrivacyPolicyClick) { Text(stringResource(R.string.settings_item_privacy)) }
        }
    }
}
