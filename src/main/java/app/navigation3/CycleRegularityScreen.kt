package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.provider.ScreenContext
import app.screens.AnalyticsTracker
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel

internal object CycleRegularityScreen : NavArgsProvider {
    override val route = "cycle_regularity_screen"
    /**
     * The route has no placeholders, so routeName reuses it unchanged.
     */
    override val routeName = route
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks: List<DeepLinkDefinition> = emptyList()
    override val style: ScreenStyle = DefaultScreenStyle

    /**
     * No arguments are read, so a null or empty Bundle is accepted.
     */
    override fun parseArguments(arguments: Bundle?) = Unit

    @Composable
    override fun ScreenContext<Unit>.Content() {
        val viewModel: OnboardingViewModel = buildDependencies().provide()
        AnalyticsTracker.CycleRegularity(viewModel)
    }
}
