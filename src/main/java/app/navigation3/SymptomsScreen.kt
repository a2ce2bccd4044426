/*
 * Registers the onboarding symptoms screen as a destination with no arguments. Its content fetches
 * the onboarding view model and hands it to the symptoms route.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenContext
import app.provider.ScreenScope
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding.SymptomsScreenRoute
import onboarding2.OnboardingViewModel

object SymptomsScreen : NavArgsProvider {
    override val route: String = "ob_symptoms_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun argsFrom(bundle: Bundle?) = Unit
    /**
     * Same as route, since there are no placeholders to strip.
     */
    override val baseRoute: String = "ob_symptoms_screen"
    @Composable
    override fun ScreenScope<Unit>.Content() {
        val context = this
        SymptomsScreenRoute(context.buildDependencies().require<OnboardingViewModel>() as OnboardingViewModel)
    }
    /**
     * Uses the shared default style, as every destination in this package does.
     */
    override val style: ScreenStyle = DefaultScreenStyle
}
