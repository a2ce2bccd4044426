/*
 * Registers a no-argument destination that opens the pregnancy intro flow. The route and base
 * route match, no deep links are declared, and argsFrom ignores the bundle.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import navigation.DefaultScreenStyle
import app.provider.ScreenScope
import navigation.ScreenStyle
import onboarding7.OnboardingViewModel

object PregnancyIntroScreen : NavArgsProvider {
    override val route = "pregnancy_intro_screen"
    override val baseRoute = "pregnancy_intro_screen"
    override val arguments: List<NamedNavArgument>
        get() = emptyList()
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The view model required here is the onboarding7 OnboardingViewModel, a different type
        // from the onboarding2 one that sibling screens request.
        onboarding7.RootScreen(buildDependencies().require<OnboardingViewModel>(), currentComposer, 0)
    }

    override val style: ScreenStyle = DefaultScreenStyle
}
