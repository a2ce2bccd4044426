package app.functions

import androidx.compose.runtime.Composable
import app.analytics.AnalyticsTracker
import app.payment.PaymentComposables
import app.resources.PainterResources
import com.google.android.gms.internal.play_billing.K_2
import onboarding2.OnboardingViewModel

/**
 * Represents a wrapper class responsible for displaying specific composable content
 * based on an integer identifier and an instance of [OnboardingViewModel].
 *
 * [ComposeContentWrapper] determines the appropriate composable function to invoke
 * based on the `whichVersion` parameter. Each `whichVersion` value maps to a specific
 * composable function.
 *
 * @param whichVersion Integer value used to select the specific composable function to invoke.
 * @param item Instance of [OnboardingViewModel] passed to the composable functions.
 */
internal class ComposeContentWrapper(private val whichVersion: Int, private val item: OnboardingViewModel) {
    /**
     * whichVersion is fixed at construction, so one instance always takes the same branch on every
     * recomposition.
     */
    @Composable
    fun Content() {
        // Values outside 0 to 3, including negatives, go to the else branch instead of failing.
        when (whichVersion) {
            0 -> AnalyticsTracker.OnboardingContent(item)
            1 -> PainterResources.OnboardingContent(item)
            2 -> PaymentComposables.OnboardingContent(item)
            3 -> K_2.e(item)
            else -> K_2.g(item)
        }
    }
}
