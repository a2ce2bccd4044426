package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import onboarding2.OnboardingViewModel
import app.provider.ScreenContext
import navigation.DefaultScreenStyle
import navigation.ScreenStyle

/**
 * Destination without arguments, so name and baseRoute are the same string.
 */
object CycleRegularityAltDestination : NavArgsProvider {
    override val name: String
        get() = "cycle_regularity_alt_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun ScreenContext.Content() {
        // The only call here reports the screen through AnalyticsTracker, using the onboarding
        // view model.
        AnalyticsTracker.TrackScreen(buildDependencies().get(OnboardingViewModel::class))
    }

    /**
     * There are no arguments to read, so parsing yields Unit.
     */
    override fun parseArgs(bundle: Bundle) = Unit

    override val baseRoute: String
        get() = "cycle_regularity_alt_screen"

    override val style: ScreenStyle
        get() = DefaultScreenStyle
}
