/*
 * Defines an argument-free destination at a fixed route; its content takes an OnboardingViewModel
 * from the screen's built dependencies and renders the onboarding2 CycleRegularityScreen with it.
 * argsFrom ignores the Bundle and yields Unit, so nothing is read from the back stack entry.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.provider.ScreenContext
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel

internal object CycleRegularityScreen : NavArgsProvider {
    override val route = "cycle_regularity_screen"
    override val baseRoute = route
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override val style: ScreenStyle = DefaultScreenStyle

    override fun argsFrom(arguments: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The declared variable type is what tells require which dependency to resolve.
        val viewModel: OnboardingViewModel = buildDependencies().require()
        // Fully qualified because this object has the same simple name, and an unqualified call
        // would refer to the object instead.
        onboarding2.CycleRegularityScreen(viewModel)
    }
}
