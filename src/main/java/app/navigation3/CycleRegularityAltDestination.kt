/*
 * A navigation destination with the fixed route cycle_regularity_alt_screen, no arguments, no deep
 * links and the default style. Its content takes the OnboardingViewModel from the screen's
 * dependencies and passes it to onboarding2.CycleRegularityAltScreen.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import onboarding2.OnboardingViewModel
import app.provider.ScreenContext
import navigation.DefaultScreenStyle
import navigation.ScreenStyle

object CycleRegularityAltDestination : NavArgsProvider {
    override val route: String
        get() = "cycle_regularity_alt_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The regularity question with every option, over the onboarding view model.
        onboarding2.CycleRegularityAltScreen(buildDependencies().require<OnboardingViewModel>())
    }

    /**
     * There are no arguments, so any bundle, including null, maps to Unit.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * Same as route, since no path arguments are appended.
     */
    override val baseRoute: String
        get() = "cycle_regularity_alt_screen"

    override val style: ScreenStyle
        get() = DefaultScreenStyle
}
