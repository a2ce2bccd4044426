package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.payment.PaymentScreen
import navigation.DefaultScreenStyle
import onboarding2.OnboardingViewModel

/**
 * Takes no arguments: parseArgs returns Unit and the route is the bare name. The screen gets its
 * OnboardingViewModel from the scope.
 */
object PsCyvinia1Destination : NavArgsProvider {
    override val name = "ps_cyvinia1_screen"
    override val style = DefaultScreenStyle

    override val arguments: List<NamedNavArgument> = listOf()

    override val deepLinks: List<NavDeepLink> = listOf()

    override fun parseArgs(bundle: Bundle?) = Unit

    override val route = "ps_cyvinia1_screen"

    @Composable
    override fun Content(scope: ScreenEntryScope) {
        PaymentScreen(
            viewModel = scope.get<OnboardingViewModel>()
        )
    }
}
