/*
 * Forwards every argument unchanged to PaymentButtons. It adds no state or logic, so the button
 * behaviour comes entirely from that composable.
 */
package app.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PaymentScreenContent(
    result: PaymentState,
    trialDays: Int?,
    onRetry: () -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PaymentButtons(
        result = result,
        trialDays = trialDays,
        onRetry = onRetry,
        onContinue = onContinue,
        onBack = onBack,
        onClose = onClose,
        modifier = modifier
    )
}
