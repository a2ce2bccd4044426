/*
 * Defines an argument-free onboarding destination at a fixed route. Its content takes an
 * OnboardingViewModel from the built dependencies and renders IntakeWeekScreen with it. argsFrom
 * ignores the Bundle and returns Unit, and the screen keeps the default style.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.cycle.planner.IntakeWeekScreen
import app.provider.ScreenContext
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel

internal object PillIntakeWeekScreen : NavArgsProvider {
    override val route = "ob_pill_intake_week_screen"
    override val baseRoute = route
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override val style: ScreenStyle = DefaultScreenStyle

    override fun argsFrom(arguments: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The explicit type on the variable selects the dependency that require resolves.
        val viewModel: OnboardingViewModel = buildDependencies().require()
        IntakeWeekScreen(viewModel)
    }
}
