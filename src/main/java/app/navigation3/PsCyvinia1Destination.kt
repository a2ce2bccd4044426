package app.navigation3

import app.provider.ScreenScope
import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.payment.PaymentScreen
import navigation.DefaultScreenStyle
import onboarding2.OnboardingViewModel

/**
 * Takes no arguments: parseArgs returns Unit and the route is the bare name. The screen gets its
 * OnboardingViewModel from the 
 */
object PsCyvinia1Destination : NavArgsProvider {
    override val baseRoute = "ps_cyvinia1_screen"
    override val style = DefaultScreenStyle

    override val arguments: List<NamedNavArgument> = listOf()

    override val deepLinks: List<NavDeepLink> = listOf()

    override fun argsFrom(bundle: Bundle?) = Unit

    override val route = "ps_cyvinia1_screen"

    @Composable
    override fun ScreenScope<Unit>.Content() {
        PaymentScreen(
            rootViewModel = buildDependencies().require<OnboardingViewModel>()
        )
    }
}
