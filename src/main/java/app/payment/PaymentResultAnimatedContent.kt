/*
 * Picks the paywall action button from the payment state. An error gives a retry button, success
 * gives a continue button, and idle gives a loading button.
 */
package app.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import app.ui.components.ContentButton
import app.ui.components.LoadingButton
import app.ui.components.PrimaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R

@Composable
fun PaymentResultAnimatedContent(
    result: PaymentState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    trialDays: Int?,
    onContinue: () -> Unit,
) {
    when {
        result is PaymentErrorResult -> PrimaryTextButton(
            text = stringResource(id = R.string.payment_retry),
            onClick = onRetry,
            modifier = modifier
        )
        result is PaymentSuccessResult -> {
            // For example, a trialDays of 7 shows the start-trial text with 7 filled in, while
            // null or 0 shows the plain continue text.
            val btnText = if (trialDays != null && trialDays > 0) {
                stringResource(R.string.payment_start_trial, trialDays)
            } else {
                stringResource(R.string.common_continue)
            }
            ContentButton(
                onClick = onContinue,
                modifier = modifier
            ) {
                Text(
                    text = btnText
                )
            }
        }
        // Idle shows a spinning button with no text that ignores taps. Any other state renders
        // nothing.
        result == PaymentIdle.instance -> LoadingButton(
            onClick = {},
            text = "",
            isLoading = true,
            modifier = modifier
        )
    }
}
