/*
 * Registers the onboarding supplements screen as a destination with no arguments. Its content
 * requests the onboarding view model from the screen's dependencies and passes it to the
 * supplements route.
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
import onboarding.SupplementsScreenRoute
import onboarding2.OnboardingViewModel

object SupplementsScreen : NavArgsProvider {
    override val route: String = "ob_supplements_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    /**
     * Returns Unit for any bundle, null included, since no arguments are declared.
     */
    override fun argsFrom(bundle: Bundle?) = Unit
    override val baseRoute: String = "ob_supplements_screen"
    @Composable
    override fun ScreenScope<Unit>.Content() {
        val context = this
        // Which instance arrives depends on buildDependencies, not on this object.
        SupplementsScreenRoute(context.buildDependencies().require<OnboardingViewModel>() as OnboardingViewModel)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
