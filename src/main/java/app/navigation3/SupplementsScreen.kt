package app.navigation3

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
    /**
     * Route and baseRoute stay identical because no path arguments are declared.
     */
    override val route: String = "ob_supplements_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun parseArgs(bundle: Bundle?): Any = Unit
    override val baseRoute: String = "ob_supplements_screen"
    @Composable
    override fun ScreenScope.Content() {
        val context = this as ScreenContext
        // Resolved by the OnboardingViewModel key, as in the sign-up, symptoms and welcome
        // screens; a different type throws here.
        SupplementsScreenRoute(context.dependencies().resolve(OnboardingViewModel::class) as OnboardingViewModel)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
