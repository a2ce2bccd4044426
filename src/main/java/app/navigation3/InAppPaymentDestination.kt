/*
 * Routes to the in-app payment screen and runs it. buildRoute puts the serialized analytics params
 * in the path and the optional redirect route in a query parameter. argsFrom reads both back into
 * PaymentRedirectNavArgs. Content gets a PaymentViewModel from Koin, collects its state to show
 * the products, and listens to its debounced events to choose where to go. On a successful close,
 * the redirect string is itself treated as a route and passed to Direction.
 */
package app.navigation3

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import app.compose.util.buildWithName
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ViewModelHolder
import app.payment.CloseEvent
import app.payment.InAppPaymentAnalyticsParams
import app.payment.PaymentAnalyticsInfo
import app.payment.PaymentContent
import app.payment.PaymentViewModel
import app.paywall.UiFlags
import com.ramcosta.composedestinations.spec.Direction
import org.koin.androidx.compose.koinViewModel
import ui.CollectFlowEffect
import app.transition.SlideOnlyTransitions
import nav.args.inAppPaymentAnalyticsParamsNavType
import navigation.NavDirection

object InAppPaymentDestination : TypedDestination<PaymentRedirectNavArgs> {
    override val baseRoute = "in_app_payment_screen"
    override val style = SlideOnlyTransitions

    /**
     * analyticsParams is a path segment and so always required. successfulPaymentRedirect is a
     * query parameter, which lets it be absent; this matches its nullable flag in arguments.
     */
    const val ROUTE = "in_app_payment_screen/{analyticsParams}" + "?successfulPaymentRedirect={successfulPaymentRedirect}"

    // Special values are written as %02...%03 marker tokens: "def" for the placeholder itself, "null" and empty.
    fun buildRoute(successfulPaymentRedirect: String?, analyticsParams: InAppPaymentAnalyticsParams) = NavDirection(
        "in_app_payment_screen" + "/" + encodeForRoute(inAppPaymentAnalyticsParamsNavType.serializer.toRouteString(analyticsParams)) + "?successfulPaymentRedirect=" 
            + (if ("{successfulPaymentRedirect}" == successfulPaymentRedirect) "%02def%03" + encodeForRoute(successfulPaymentRedirect)
            else if (successfulPaymentRedirect != null) {
                // An empty redirect is written as a marker so it stays distinct from null. For
                // example, "" gives "?successfulPaymentRedirect=%02%03", while null gives
                // "?successfulPaymentRedirect=%02null%03".
                if (successfulPaymentRedirect.isEmpty()) {
                    "%02%03"
                } else encodeForRoute(successfulPaymentRedirect)
            } else "%02null%03")
    )

    /**
     * Only the redirect is nullable. The analytics params have no nullable flag and must always be
     * present.
     */
    override val arguments = listOf(
        buildWithName("successfulPaymentRedirect") { type = DestinationsStringNavType; nullable = true },
        buildWithName("analyticsParams") { type = inAppPaymentAnalyticsParamsNavType },
    )

    override val deepLinks: List<NavDeepLink> = listOf()

    /**
     * A null bundle gives a null redirect and no error. A null bundle or missing analytics params
     * throws.
     */
    override fun argsFrom(bundle: Bundle?): PaymentRedirectNavArgs =
        PaymentRedirectNavArgs(
            successfulPaymentRedirect = bundle?.let { DestinationsStringNavType[bundle, "successfulPaymentRedirect"] },
            analyticsParams = bundle?.let { inAppPaymentAnalyticsParamsNavType[it, "analyticsParams"] }
                ?: throw RuntimeException("'analyticsParams' argument is mandatory, but was not present!"),
        )

    override val route = ROUTE

    override fun invoke(navArgs: PaymentRedirectNavArgs) = buildRoute(navArgs.successfulPaymentRedirect, navArgs.analyticsParams)

    @Composable
    override fun ScreenScope<PaymentRedirectNavArgs>.Content() {
        val localArgs = navArgs
        val navigator = destinationsNavigator
        // The paywall over the offers of the user's payment screen; closing after a paid purchase
        // or restore goes to the redirect when one is given, else back.
        val viewModel: PaymentViewModel = koinViewModel()
        // state can be null, and so can its screenData. Until both exist, the products holder
        // wraps null.
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Every debounced event ends in navigation. Only a CloseEvent with paymentSucceed true and
        // a non-null redirect navigates to the redirect. A failed close, a missing redirect or any
        // other event navigates up.
        CollectFlowEffect(viewModel.debouncedEvents) { event ->
            val redirect = localArgs.successfulPaymentRedirect
            if (event is CloseEvent && event.paymentSucceed && redirect != null) navigator.navigate(Direction(redirect)) else navigator.navigateUp()
        }
        // The screen's baseRoute is used as the screen name for analytics. Trial info shows unless
        // UiFlags hides it. onClose navigates up directly and never uses the redirect.
        PaymentContent(
            paymentAnalyticsInfo = PaymentAnalyticsInfo(baseRoute, localArgs.analyticsParams.source, additionalParams = localArgs.analyticsParams.additionalParams),
            productsHolder = ViewModelHolder(state?.screenData?.products),
            showTrialInfo = !UiFlags.isTrialInfoHidden,
            onPurchaseMade = viewModel::validatePurchases,
            onPurchaseRestore = viewModel::restorePurchases,
            onClose = navigator::navigateUp,
        )
    }
}
