/*
 * Registers the due date picker screen as a destination with no arguments. Its content looks up
 * the same aliased due date view model as the calculated screen and passes it to the picker route.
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

object DueDatePickerScreen : NavArgsProvider {
    override val route: String = "due_date_picker_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun argsFrom(bundle: Bundle?) = Unit
    override val baseRoute: String = "due_date_picker_screen"
    @Composable
    override fun ScreenScope<Unit>.Content() {
        val context = this
        // The current composer and 0 are handed on explicitly with the view model, matching the
        // picker route's parameter list.
        onboarding7.PickerRoute(context.buildDependencies().require<DueDateViewModel>(), currentComposer, 0)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
