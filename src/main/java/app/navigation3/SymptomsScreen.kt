package app.navigation3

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
    /**
     * The bundle is never read; Unit stands for "no arguments".
     */
    override fun parseArgs(bundle: Bundle?): Any = Unit
    override val baseRoute: String = "ob_symptoms_screen"
    @Composable
    override fun ScreenScope.Content() {
        val context = this as ScreenContext
        // Throws if the scope is not a ScreenContext or the resolved object is not an
        // OnboardingViewModel.
        SymptomsScreenRoute(context.dependencies().resolve(OnboardingViewModel::class) as OnboardingViewModel)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
