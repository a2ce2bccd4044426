/*
 * Builds the shared paywall body around a header supplied by the caller. A PurchaseTracker from
 * Koin supplies the offer state and the loading flag. One effect sets its product ids, forwards
 * purchases and restores to the caller's callbacks, and sends errors to an error handler. The same
 * effect starts a PaymentEventCollector on a local event flow. Continue, restore, retry and
 * disclaimer taps all post events into that flow, so every user action passes through the one
 * collector. StoreOffers turns the state into plan cards, an offline message or a placeholder, and
 * it keeps the selected offer in step with what loaded.
 */
package app.paywall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.billing2.SubscriptionData
import app.common.ViewModelHolder
import app.payment.BillingFlowLauncher
import app.payment.LoadingPlaceholder
import app.payment.NoInternetMessage
import app.payment.PaymentAnalyticsInfo
import app.payment.PaymentButtons
import app.payment.PaymentErrorHandler
import app.payment.PaymentErrorResult
import app.payment.PaymentEvent
import app.payment.PaymentEventCollector
import app.payment.PaymentState
import app.payment.PaymentSuccessResult
import app.payment.PaymentTier
import app.payment.ProductList
import app.payment.PurchaseSelectedLambda
import app.payment.PurchaseTracker
import app.payment.TrialToggleLambda
import app.picker.findActivity
import app.ui2.ActivityHost
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/** The paywall's display flags. */
object UiFlags {
    /** The trial switch above the offers is shown. */
    const val isTrialInfoHidden = false
}

/**
 * The paywall's body: [content] (the page's header) over the store's offers for the screen's
 * products (else [defaultProducts]), the buy, restore and terms controls. Purchases that a billing
 * flow brings go to [onPurchaseMade], the store's purchases of a restore to [onPurchaseRestore];
 * a billing failure shows its message.
 */
@Composable
internal fun BasePaymentScreen(
    analyticsInfo: PaymentAnalyticsInfo,
    productsHolder: ViewModelHolder<Set<String>?>,
    showTrialInfo: Boolean,
    defaultProducts: ViewModelHolder<Set<String>>,
    onPurchaseMade: (Set<Any>) -> Unit,
    onPurchaseRestore: (Set<Any>) -> Unit,
    content: @Composable () -> Unit,
) {
    val viewModel: PurchaseTracker = koinViewModel { parametersOf(analyticsInfo) }
    val context = LocalContext.current
    val activity = context.findActivity() as? ActivityHost
    val launcher = BillingFlowLauncher(viewModel, koinInject())
    // Remembered so the same flow survives recomposition. The one-slot buffer lets one event wait
    // while the collector is busy. A further tryEmit then returns false, and that event is
    // dropped.
    val events = remember { MutableSharedFlow<PaymentEvent>(extraBufferCapacity = 1) }
    // This body has no close action, so the collector gets an empty lambda.
    val noClose = rememberUpdatedState {}
    // Held as updated state so the collectors, launched once, always call the latest callbacks the
    // caller passed.
    val madeCallback = rememberUpdatedState(onPurchaseMade)
    val restoreCallback = rememberUpdatedState(onPurchaseRestore)
    val state by viewModel.state.collectAsStateWithLifecycle()
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    val selectedProduct = remember { mutableStateOf<SubscriptionData?>(null) }
    // Saveable, so the trial switch keeps its setting when the activity is recreated; it starts
    // switched on.
    val trialEnabled = rememberSaveable { mutableStateOf(true) }

    // Keyed on the view model, so this wiring runs once per tracker instance rather than on every
    // recomposition.
    LaunchedEffect(viewModel) {
        // The screen's own products are used when non-null; otherwise the default holder's set is
        // used.
        viewModel.productIds = productsHolder.products ?: defaultProducts.products
        launch { viewModel.purchases.collect { madeCallback.value(it) } }
        launch { viewModel.restored.collect { restoreCallback.value(it) } }
        @Suppress("UNCHECKED_CAST")
        launch { viewModel.errors.collect(PaymentErrorHandler(context, 0) as FlowCollector<Throwable>) }
        // Collecting before the first event, which a flow without collectors would drop.
        launch(start = CoroutineStart.UNDISPATCHED) { events.collect(PaymentEventCollector(launcher, viewModel, activity, context, noClose)) }
        // The offers load once the store's services are checked.
        events.emit(PaymentTier.yearly)
    }

    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize().systemBarsPadding().verticalScroll(rememberScrollState()).padding(16.dp)
        ) {
            content()
            Spacer(Modifier.height(16.dp))
            // The toggle lambda receives the saved switch state, so flipping the switch updates
            // what the cards and trialDays read.
            StoreOffers(state, selectedProduct, Modifier.fillMaxWidth(), showTrialInfo, trialEnabled.value, TrialToggleLambda(viewModel, trialEnabled, 0))
            Spacer(Modifier.height(16.dp))
            // trialDays is the selected offer's trial length only while the switch is on. An offer
            // with 7 trial days gives 7, or null once the switch is off. Restore, retry and the
            // disclaimer each post a different tier into the same event flow.
            PaymentButtons(
                state = state,
                trialDays = selectedProduct.value?.trialDaysCount?.takeIf { trialEnabled.value },
                onContinue = PurchaseSelectedLambda(selectedProduct, viewModel, events, 0),
                onRestore = { events.tryEmit(PaymentTier.trial) },
                onRetry = { events.tryEmit(PaymentTier.yearly) },
                onDisclaimerClick = { events.tryEmit(PaymentTier.lifetime) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Drawn after the column in the same Box, so the spinner sits on top of the content while
        // loading is true.
        if (loading) CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}

/** The store's offers as plan cards, the first one selected once they load; a failed load shows its message. */
@Composable
internal fun StoreOffers(
    state: PaymentState,
    selectedProduct: MutableState<SubscriptionData?>,
    modifier: Modifier,
    showCheckbox: Boolean = false,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // Any state that is neither a success nor an error result shows the placeholder.
    when (state) {
        is PaymentSuccessResult -> {
            // Products of other types are dropped, so only SubscriptionData entries become cards.
            val offers = state.products.filterIsInstance<SubscriptionData>()
            // A selection still present in the loaded offers is kept. Otherwise the first offer is
            // picked, for example after a reload that removed the old one, and an empty list
            // leaves null.
            if (selectedProduct.value !in offers) selectedProduct.value = offers.firstOrNull()
            // With nothing selected, indexOf returns -1.
            ProductList(
                productsHolder = ViewModelHolder(offers),
                selectedIndex = offers.indexOf(selectedProduct.value),
                onProductClick = { _, data -> selectedProduct.value = data },
                showCheckbox = showCheckbox,
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = modifier,
            )
        }
        is PaymentErrorResult -> NoInternetMessage(modifier)
        else -> LoadingPlaceholder(modifier)
    }
}
