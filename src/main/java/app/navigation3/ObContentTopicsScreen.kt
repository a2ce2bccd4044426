/*
 * Registers an onboarding content topics screen as a destination with no arguments and default
 * styling. Content builds this screen's dependencies and takes OnboardingViewModel from them by
 * class. It then shows ContentTopicsScreen with the goal fixed to PregnancyGoal.TrackCycle. The
 * goal is set in code here rather than read from the route, which carries no values, so route and
 * baseRoute are the same string.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import app.provider.ScreenContext
import navigation.DefaultScreenStyle
import onboarding2.OnboardingViewModel
import app.model2.PregnancyGoal

object ObContentTopicsScreen : TypedDestination.NoArgs {
    override val style = DefaultScreenStyle
    override val route = "ob_content_topics_tc_screen"
    override val baseRoute = "ob_content_topics_tc_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        val ctx = this
        val vm: OnboardingViewModel = ctx.buildDependencies().require<OnboardingViewModel>()
        onboarding2.ContentTopicsScreen(vm, PregnancyGoal.TrackCycle)
    }
}
