/*
 * Registers a no-argument destination that shows the goal picker from the tracker UI. The route
 * and base route are one fixed string, there are no deep links, and argsFrom ignores the bundle.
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
import app.ui.tracker.FinishPregnancyViewModel
import app.ui.tracker.GoalPickerRoute

object GoalPickerScreen : NavArgsProvider {
    override val route = "goal_picker_screen"
    override val baseRoute = "goal_picker_screen"
    override val arguments: List<NamedNavArgument>
        get() = emptyList()
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // GoalPickerRoute is driven by a FinishPregnancyViewModel from the provider, unlike the
        // onboarding screens in this package, which take an OnboardingViewModel.
        GoalPickerRoute(buildDependencies().require<FinishPregnancyViewModel>())
    }

    override val style: ScreenStyle = DefaultScreenStyle
}
