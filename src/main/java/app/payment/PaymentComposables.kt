/*
 * Builds the Compose UI for the onboarding payment screen, with a pager of user reviews that
 * advances on its own. PaymentScreen reads the current onboarding step and analytics context from
 * the OnboardingViewModel and passes them to PaymentContent. PaymentContent connects a
 * Koin-provided PurchaseTracker, two product holders and the purchase callbacks to
 * BasePaymentScreen, and drives the review pager until the user drags it. The other composables
 * render parts of such a screen: the plan list with its per-product labels, discounts and prices,
 * the state-dependent buttons with the trial disclaimer and restore link, and the loading, offline
 * and review item views.
 */
package app.payment

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cyvinia.menstruationtracker.fertilityapp.R
import app.billing2.BillingPeriod
import app.billing2.SubscriptionData
import app.common.ViewModelHolder
import onboarding2.OnboardingViewModel
import app.onboarding7.OnboardingScreen
import app.paywall.BasePaymentScreen
import app.paywall.UiFlags
import app.billing2.periodLabel
import app.billing2.pricePerMonth
import app.billing2.priceText
import app.picker.AutoSizeText
import app.picker.FontSizeRange
import app.picker.findActivity
import app.theme.ThemeColors.textSecondary as DisclaimerTextColor
import app.theme.ThemeColors.placeholder as PlaceholderColor
import app.convert.rememberAnnotatedText
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Review texts and authors as string resource ids. PaymentContent sizes the pager from this list,
 * so adding an entry adds a page to the rotation.
 */
val reviews = listOf(
    UserReview(R.string.payment_user_review_1, R.string.payment_user_review_author_1),
    UserReview(R.string.payment_user_review_2, R.string.payment_user_review_author_2),
    UserReview(R.string.payment_user_review_3, R.string.payment_user_review_author_3)
)

/**
 * Shows the trial cancellation disclaimer as centred small text, with spans tagged "link" drawn
 * underlined.
 */
@Composable
fun TrialCancelDisclaimer(
    modifier: Modifier = Modifier,
    onclick: () -> Unit
) {
    val textForRememberString = stringResource(id = R.string.payment_trial_cancel_disclaimer)
    val annotatedText = rememberAnnotatedText(
        text = textForRememberString,
        keys = arrayOf("link"),
        styleProvider = { SpanStyle(textDecoration = TextDecoration.Underline) }
    )

    ClickableText(
        text = annotatedText.text,
        modifier = modifier,
        style = MaterialTheme.typography.bodySmall.copy(
            color = DisclaimerTextColor,
            textAlign = TextAlign.Center
        ),
        onClick = { offset ->
            // Only a tap on the "link" span triggers the callback
            annotatedText.text.getStringAnnotations(tag = "link", start = offset, end = offset)
                .firstOrNull()
                ?.let { onclick() }
        }
    )
}

/**
 * Entry point from onboarding. It gathers analytics context from the root view model and forwards
 * that model's purchase, restore and close handlers to PaymentContent.
 */
@Composable
fun PaymentScreen(
    rootViewModel: OnboardingViewModel
) {
    val screenData = rootViewModel.findCurrentStep()
    // screenPosition adds one to currentScreen, so a currentScreen of 0 is reported as position 1.
    val paymentAnalyticsInfo = PaymentAnalyticsInfo(
        screenName = OnboardingScreen.PaymentWithReviews.key,
        source = "ob",
        userGoal = rootViewModel.userData.mainUserGoal,
        screenPosition = rootViewModel.currentScreen + 1
    )

    // findCurrentStep may return null. In that case the holder wraps null products.
    val products = ViewModelHolder(screenData?.products)

    // showTrialInfo is the inverse of the global UiFlags.isTrialInfoHidden flag.
    PaymentContent(
        paymentAnalyticsInfo = paymentAnalyticsInfo,
        productsHolder = products,
        showTrialInfo = !UiFlags.isTrialInfoHidden,
        onPurchaseMade = rootViewModel::onPurchaseMade,
        onPurchaseRestore = rootViewModel::onPurchaseRestore,
        onClose = rootViewModel::onClose
    )
}

@Composable
fun PaymentContent(
    paymentAnalyticsInfo: PaymentAnalyticsInfo,
    productsHolder: ViewModelHolder<Set<String>?>,
    showTrialInfo: Boolean,
    onPurchaseMade: (Set<Any>) -> Unit,
    onPurchaseRestore: (Set<Any>) -> Unit,
    onClose: () -> Unit,
) {
    // Koin builds the PurchaseTracker with the analytics info passed as its injection parameter.
    val viewModel: PurchaseTracker = koinViewModel { parametersOf(paymentAnalyticsInfo) }
    // Wrapping onClose in rememberUpdatedState lets the content read the latest close handler
    // through the State, even if the caller passes a new lambda after the first composition.
    val currentOnClose = rememberUpdatedState(onClose)
    val activity = LocalContext.current.findActivity()
    // The pager has one page per entry in reviews, so with three reviews pageCount is 3.
    val pagerState = rememberPagerState(pageCount = { reviews.size })
    // A second holder around defaultProducts is passed to BasePaymentScreen alongside the holder
    // that comes from the onboarding step.
    val products = ViewModelHolder(products = defaultProducts)

    BasePaymentScreen(
        paymentAnalyticsInfo,
        productsHolder,
        showTrialInfo,
        products,
        onPurchaseMade,
        onPurchaseRestore
    ) {
        ReviewsPaymentContent(viewModel, activity, currentOnClose, pagerState)
    }

    // rememberSaveable keeps the flag across configuration changes and state restoration. Once the
    // user has dragged, automatic scrolling stays off.
    val userScrolled = rememberSaveable { mutableStateOf(false) }

    // Reviews scroll on their own until the user drags the pager
    if (!userScrolled.value) {
        // Watches the pager's interaction source and sets the flag on the first drag start. The
        // flag change makes the if condition false, which removes both effects from composition
        // and cancels their coroutines.
        LaunchedEffect(pagerState) {
            pagerState.interactionSource.interactions.collect { interaction ->
                if (interaction is DragInteraction.Start) {
                    userScrolled.value = true
                }
            }
        }
        // Keyed on the flag, which is always false inside this branch. The loop therefore starts
        // once and runs until the branch leaves composition.
        LaunchedEffect(userScrolled.value) {
            while (true) {
                delay(3000)
                // Advances one page every three seconds and wraps around. With three pages, page 2
                // goes to (2 + 1) % 3 = 0.
                pagerState.animateScrollToPage((pagerState.currentPage + 1) % pagerState.pageCount)
            }
        }
    }
}

/**
 * Stacks the state-dependent action area, the trial disclaimer and a restore link. Only the first
 * of these changes with state.
 */
@Composable
fun PaymentButtons(
    state: PaymentState,
    trialDays: Int?,
    onContinue: () -> Unit,
    onRestore: () -> Unit,
    onRetry: () -> Unit,
    onDisclaimerClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val buttonModifier = Modifier.fillMaxWidth()
        // Cross-fades when state changes. The lambda receives the state being drawn, which can be
        // the outgoing one during a transition, so the content is built from targetState rather
        // than state.
        AnimatedContent(
            targetState = state,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = ""
        ) { targetState ->
            PaymentResultAnimatedContent(targetState, onRetry, buttonModifier, trialDays, onContinue)
        }
        Spacer(modifier = Modifier.height(12.dp))
        TrialCancelDisclaimer(
            modifier = Modifier.fillMaxWidth(),
            onclick = onDisclaimerClick
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The restore text is clickable with no ripple or other indication. Its interaction source
        // is remembered, so the same instance is reused on recomposition.
        Text(
            text = stringResource(id = R.string.payment_restore),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onRestore
                ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Centres the no-internet message across the full width inside the caller's box.
 */
@Composable
fun NoInternetMessage(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.payment_no_internet_msg),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Skeleton for the product area: one 60 dp shimmering block followed by two plan icons, spaced 12
 * dp apart.
 */
@Composable
fun LoadingPlaceholder(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The placeholder below is always shown because its first argument is true.
        val shimmer = PlaceholderHighlight.shimmer()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(60.dp)
                .placeholder(
                    true,
                    PlaceholderColor.copy(alpha = 0.1f),
                    RoundedCornerShape(16.dp),
                    shimmer
                )
        )
        repeat(2) {
            PlanIcon(modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * Renders a card for each subscription product, optionally preceded by a checkbox row. Each card's
 * texts come from the product and from whether its index equals selectedIndex, and tapping a card
 * reports its index and data.
 */
@Composable
internal fun ProductList(
    productsHolder: ViewModelHolder<List<SubscriptionData>>,
    selectedIndex: Int,
    onProductClick: (Int, SubscriptionData) -> Unit,
    showCheckbox: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val products = productsHolder.products
    val resources = LocalContext.current.resources

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (showCheckbox) {
            CheckboxRow(checked = checked, onCheckedChange = onCheckedChange)
        }
        products.forEachIndexed { index, data ->
            val selected = index == selectedIndex

            // The trial wording replaces the period label only on the selected card and only when
            // trialDaysCount is positive. A count of 0 or below falls back to periodLabel.
            val periodText: String = remember(data, selected) {
                val trialDays = data.trialDaysCount.takeIf { it > 0 }
                if (trialDays != null && selected) {
                    resources.getString(R.string.payment_period_trial, trialDays)
                } else {
                    periodLabel(data.billingPeriod, resources)
                }
            }

            // Saving in percent compared to the product with the highest monthly price
            val discount: Int? = remember(products, data) {
                val mostExpensive = products.maxByOrNull { pricePerMonth(it) }
                // The most expensive product gets no discount. Any other product with the same
                // monthly price gets 0, since 100 - 100 = 0.
                if (mostExpensive != null && mostExpensive != data) {
                    // Example: a monthly price of 5 for this product against 10 for the highest gives 100 -
                    // (0.5 * 100).roundToInt() = 50 percent.
                    100 - (pricePerMonth(data) / pricePerMonth(mostExpensive) * 100).roundToInt()
                } else {
                    null
                }
            }

            // Only yearly plans get a title showing the full yearly price. Every other billing
            // period passes null as the card title.
            val yearlyPrice: String? = remember(data, selected) {
                when (data.billingPeriod) {
                    BillingPeriod.YEARLY -> {
                        var price = priceText(data, resources, BillingPeriod.YEARLY)
                        // The "then" wording, which follows a free trial, appears only on the
                        // selected card.
                        if (data.hasFreeTrial() && selected) {
                            price = resources.getString(R.string.payment_price_then, price)
                        }
                        price
                    }
                    else -> null
                }
            }

            // Every product shows a monthly equivalent. Discounted products use the "only"
            // wording, while the product without a discount uses "then" only when it is selected
            // and has a free trial.
            val monthlyPrice: String = remember(data, selected) {
                var price = priceText(data, resources, BillingPeriod.MONTHLY)
                if (discount == null) {
                    if (data.hasFreeTrial() && selected) {
                        price = resources.getString(R.string.payment_price_then, price)
                    }
                } else {
                    price = resources.getString(R.string.payment_price_only, price)
                }
                price
            }

            // discountPercent is null for the most expensive product, and for that product the
            // title is null unless it is a yearly plan.
            PlanCard(
                periodText = periodText,
                title = yearlyPrice,
                pricePerMonthText = monthlyPrice,
                selected = selected,
                onSelect = { onProductClick(index, data) },
                modifier = Modifier.fillMaxWidth(),
                discountPercent = discount
            )
        }
    }
}

/**
 * Shows a five-star image, the review text and its author, centred in a column.
 */
@Composable
fun ReviewItem(
    text: String,
    author: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services skip the star image.
        Image(
            painter = painterResource(id = R.drawable.ic_review_5_stars),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(16.dp))
        AutoSizeText(
            text = text,
            fontSizeRange = FontSizeRange(15.sp, 17.sp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            maxLines = 3,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = author, style = MaterialTheme.typography.bodyMedium)
    }
}
