package app.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * No form of the in-app payment screen stands in the code: the plainest screen over [PaymentViewModel],
 * the offers (product ids) of the user's payment screen, restore and close. Closing after a paid
 * restore goes to [successfulPaymentRedirect] when one is given, else back.
 */
@Composable
fun InAppPaymentScreen(
    successfulPaymentRedirect: String?,
    analyticsParams: InAppPaymentAnalyticsParams,
    navigator: DestinationsNavigator,
) {
    val viewModel: PaymentViewModel = koinViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        viewModel.debouncedEvents.collect { event ->
            if (event is CloseEvent && event.paymentSucceed && successfulPaymentRedirect != null) {
                navigator.navigate(Direction(successfulPaymentRedirect))
            } else {
                navigator.navigateUp()
            }
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.payment_choose_plan))
        state?.screenData?.products?.forEach { Text(it) }
        Button(onClick = { viewModel.restorePurchases(emptySet()) }) { Text(stringResource(R.string.payment_restore)) }
        Button(onClick = { navigator.navigateUp() }) { Text(stringResource(R.string.common_cancel)) }
    }
}
