/*
 * Registers a no-argument destination that shows the illustrated payment screen in its Tc variant.
 * The route and base route are the same fixed string, there are no deep links, and argsFrom
 * ignores the bundle.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import navigation.DefaultScreenStyle
import app.provider.ScreenScope
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel
import app.onboarding7.OnboardingScreen
import app.payment.ui.IllustratedPaymentScreen

object IllustratedPsCyvinia1TcScreen : NavArgsProvider {
    override val route = "illustrated_ps_cyvinia1_tc_screen"
    override val baseRoute = "illustrated_ps_cyvinia1_tc_screen"
    override val arguments: List<NamedNavArgument>
        get() = emptyList()
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // Only the OnboardingScreen value separates this from IllustratedPsCyvinia1GpScreen. Both
        // use the same payment composable and the same view model type.
        IllustratedPaymentScreen(buildDependencies().require<OnboardingViewModel>(), OnboardingScreen.PaymentWithIllustrationsTc)
    }

    override val style: ScreenStyle = DefaultScreenStyle
}
