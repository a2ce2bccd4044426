/*
 * Builds the paywall screen inside a BoxWithConstraintsScope, where the available maxHeight
 * decides between compact and regular sizing for every child. A Column stacks the Lottie header,
 * the title, the animated plan list and the purchase buttons. A close button and a loading overlay
 * are layered over the Column by the surrounding Box. The caller's MutableState holders for the
 * selected product, offer dialog and offer price are passed down to the plans, and the continue
 * action reads the selection back from the same holder.
 */
package app.payment.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.billing2.SubscriptionData as BillingProduct
import app.payment.PaymentFlowViewState
import app.payment.UnlockClickTracker
import app.picker.AutoResizeText
import app.picker.FontSizeRange
import app.payment.PaymentViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import cyvinia.menstruationtracker.fertilityapp.R

// Paywall content: animated header, title, plans, purchase buttons and a loading overlay
@Composable
internal fun BoxWithConstraintsScope.IllustratedPaymentBoxContent(
    paymentState: PaymentFlowViewState,
    viewModel: PaymentViewModel,
    animationState: LottieAnimationState,
    compositionResult: LottieCompositionResult,
    showOfferDialog: MutableState<Boolean>,
    offerPrice: MutableState<String?>,
    unlockClickTracker: UnlockClickTracker,
    selectedProduct: MutableState<BillingProduct?>
) {
    // Short screens get a smaller header and tighter text
    val isCompact = maxHeight < 740.dp

    // Shown and hidden by paymentState.showCloseButton. zIndex(1f) lifts it above both the Column
    // and the progress overlay, which keep the default zIndex of 0. The align call is available
    // because of the BoxWithConstraintsScope receiver.
    AnimatedVisibility(
        visible = paymentState.showCloseButton,
        modifier = Modifier
            .statusBarsPadding()
            .padding(start = 8.dp, top = 16.dp)
            .zIndex(1f)
            .align(Alignment.TopStart),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        PaymentCloseButton(viewModel)
    }

    // The Column fills the screen. navigationBarsPadding keeps the buttons clear of the system
    // navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header and the plans split the height left after the fixed children by weight:
        // 0.45/0.55 when compact, 0.54/0.46 otherwise. For example, 600dp left over on a compact
        // screen gives 270dp to the header and 330dp to the plans. Progress is passed as a lambda,
        // so LottieAnimation reads it instead of this function. The offset comes after the clip,
        // so the curved image shifts up 15dp without changing its layout space. Crop with
        // TopCenter alignment trims vertical excess from the bottom.
        LottieAnimation(
            composition = compositionResult.value,
            progress = { animationState.progress },
            modifier = Modifier
                .fillMaxWidth()
                .weight(if (isCompact) 0.45f else 0.54f, fill = true)
                .clip(CurvedBottomShape)
                .offset(y = if (isCompact) (-15).dp else 0.dp),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )

        // AutoResizeText receives the range 16–22sp when compact and 20–28sp otherwise.
        val minFontSize = if (isCompact) 16.sp else 20.sp
        val maxFontSize = (if (isCompact) 22 else 28).sp

        // Only regular-height screens get the extra gap under the header.
        if (!isCompact) {
            Spacer(Modifier.height(8.dp))
        }

        val title = stringResource(R.string.illustrated_payment_title)
        val typography = MaterialTheme.typography
        // Ellipsis with maxLines = 2 still applies when even the minimum size cannot fit the text.
        // The base style switches between titleLarge and headlineSmall with the compact flag.
        AutoResizeText(
            text = title,
            fontSizeRange = FontSizeRange(minFontSize, maxFontSize),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = if (isCompact) 16.dp else 20.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.36.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = if (isCompact) typography.titleLarge else typography.headlineSmall
        )

        // Cross-fades whenever productsResult changes to an unequal value. The plans use the
        // lambda's products parameter rather than paymentState.productsResult, so the outgoing
        // content keeps its old data while it fades out.
        AnimatedContent(
            targetState = paymentState.productsResult,
            modifier = Modifier.weight(if (isCompact) 0.55f else 0.46f, fill = true),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = ""
        ) { products ->
            IllustratedPaymentPlans(
                products = products,
                isCompact = isCompact,
                showOfferDialog = showOfferDialog,
                offerPrice = offerPrice,
                viewModel = viewModel,
                unlockClickTracker = unlockClickTracker,
                selectedProduct = selectedProduct
            )
        }

        Spacer(Modifier.height(if (isCompact) 14.dp else 24.dp))

        // The selection is read during composition so PaymentButtons recomposes when it changes.
        // It is null while nothing is selected.
        val selectedProductId = selectedProduct.value?.storeId
        // onContinueClick reads selectedProduct.value when the click happens, not the captured
        // selectedProductId, so the view model gets the current selection.
        PaymentButtons(
            products = paymentState.productsResult,
            selectedProductId = selectedProductId,
            onContinueClick = { viewModel.onContinueClick(selectedProduct.value, unlockClickTracker) },
            onTermsClick = { viewModel.onTermsClick() },
            onPrivacyPolicyClick = { viewModel.onPrivacyPolicyClick() },
            onRestoreClick = { viewModel.onRestoreClick() },
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }

    // The overlay is declared after the Column in the Box, so it draws on top of it, while the
    // close button's higher zIndex keeps it above the overlay.
    if (paymentState.showProgress) {
        // Covers the content and swallows its clicks while loading
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = {}),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}
