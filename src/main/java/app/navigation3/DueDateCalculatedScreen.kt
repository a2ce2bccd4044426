/*
 * Registers the due date calculated screen as a destination with no arguments and no deep links.
 * Its content fetches a due date view model from the screen's dependencies and hands it to the
 * calculated route.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenContext
import app.provider.ScreenScope
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding7.OnboardingViewModel as DueDateViewModel

object DueDateCalculatedScreen : NavArgsProvider {
    override val route: String = "due_date_calculated_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun argsFrom(bundle: Bundle?) = Unit
    override val baseRoute: String = "due_date_calculated_screen"
    @Composable
    override fun ScreenScope<Unit>.Content() {
        val context = this
        // Alongside the view model, the current composer and 0 are passed explicitly, because that
        // route's parameter list takes them.
        onboarding7.DueDateCalculatedRoute(context.buildDependencies().require<DueDateViewModel>(), currentComposer, 0)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
