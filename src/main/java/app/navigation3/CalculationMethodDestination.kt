package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.provider.ScreenScope
import app.util2.UserGoalSettings
import onboarding7.OnboardingViewModel

/**
 * Route without arguments; the goal settings screen gets all its state from the view model
 * resolved from dependencies.
 */
object CalculationMethodDestination : NavArgsProvider {
    override fun getRoute(): String = """calculation_method_screen"""

    override fun getArguments(): List<NamedNavArgument> = emptyList()

    override fun getDeepLinks(): List<NavDeepLink> = emptyList()

    override fun parseArgs(args: Bundle?) {
    }

    override fun getName(): String = """calculation_method_screen"""

    @Composable
    override fun ScreenScope.Content() {
        UserGoalSettings(
            vm = dependencies().resolve(OnboardingViewModel::class),
        )
    }

    override fun getStyle(): ScreenStyle = DefaultScreenStyle
}
