/*
 * Registers a navigation destination with no arguments that shows the onboarding first-pregnancy
 * screen. The route and base route are the same fixed string, there are no deep links, and
 * argsFrom ignores the bundle.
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

object FirstPregnancyScreen : NavArgsProvider {
    override val route = "first_pregnancy_screen"
    override val baseRoute = "first_pregnancy_screen"
    override val arguments: List<NamedNavArgument>
        get() = emptyList()
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The screen gets only the OnboardingViewModel, taken from the destination's dependency
        // provider.
        onboarding2.FirstPregnancyScreen(buildDependencies().require<OnboardingViewModel>())
    }

    override val style: ScreenStyle = DefaultScreenStyle
}
