/*
 * Registers the period-duration onboarding screen as a destination without arguments, using the
 * default style and a route equal to its base route. Content obtains an OnboardingViewModel from
 * the scope's dependencies and renders onboarding2.PeriodDurationScreen with it.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel
import app.provider.ScreenContext
import app.provider.ScreenScope

object PeriodDurationDestination : NavArgsProvider {
    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val baseRoute: String = "period_duration_screen"

    override val route: String = "period_duration_screen"

    override val style: ScreenStyle = DefaultScreenStyle

    /**
     * No arguments are declared, so any Bundle, null included, yields Unit.
     */
    override fun argsFrom(args: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The view model is looked up in dependencies built for this scope, then cast on the next
        // line.
        val viewModel: Any = this.buildDependencies().require<OnboardingViewModel>()
        onboarding2.PeriodDurationScreen(viewModel as OnboardingViewModel)
    }
}
