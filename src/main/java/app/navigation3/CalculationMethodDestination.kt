/*
 * Declares a navigation destination with no arguments under a fixed route that renders the
 * calculation-method onboarding content in the default style.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.provider.ScreenScope
import onboarding7.OnboardingViewModel

object CalculationMethodDestination : NavArgsProvider {
    override val route: String get() = """calculation_method_screen"""

    override val arguments: List<NamedNavArgument> get() = emptyList()

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun argsFrom(args: Bundle?) {
    }

    override val baseRoute: String get() = """calculation_method_screen"""

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The onboarding view model is looked up by type among this screen's built dependencies
        // and handed, together with the current composer, straight to the root content.
        onboarding7.RootContent(buildDependencies().require<OnboardingViewModel>(), currentComposer, 0)
    }

    override val style: ScreenStyle get() = DefaultScreenStyle
}
