package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel
import app.provider.ScreenContext
import app.provider.ScreenScope
import ui.RootScreen

object FirstLogDestination : NavArgsProvider {
    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val name: String = "first_log_screen"

    override val route: String = "first_log_screen"

    override val style: ScreenStyle = DefaultScreenStyle

    /**
     * Takes no arguments, so the bundle is ignored and Unit is returned.
     */
    override fun parseArguments(args: Bundle?): Any = Unit

    @Composable
    override fun Content(context: ScreenContext) {
        // Uses the same OnboardingViewModel key as the period duration screen. The cast throws if
        // the registered object has another type.
        val viewModel: Any = (context as ScreenScope).buildDependencies().require(OnboardingViewModel::class)
        RootScreen(viewModel as OnboardingViewModel)
    }
}
