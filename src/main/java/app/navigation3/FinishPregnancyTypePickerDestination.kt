/*
 * Registers the finish-pregnancy type picker as a destination without arguments. Its route is the
 * same as its base route, and it has no deep links and uses the default screen style. Content
 * pulls a FinishPregnancyViewModel from the scope's dependencies and renders
 * FinishPregnancyTypePickerRoute with it.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ui.tracker.FinishPregnancyViewModel
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.provider.ScreenContext
import app.provider.ScreenScope
import app.ui.tracker.FinishPregnancyTypePickerRoute

object FinishPregnancyTypePickerDestination : NavArgsProvider {
    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val baseRoute: String = "finish_pregnancy_type_picker_screen"

    override val route: String = "finish_pregnancy_type_picker_screen"

    override val style: ScreenStyle = DefaultScreenStyle

    /**
     * With no arguments declared, every Bundle, including null, maps to Unit.
     */
    override fun argsFrom(args: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The dependencies built for this scope must supply a FinishPregnancyViewModel, and the
        // next line's cast relies on that.
        val viewModel: Any = this.buildDependencies().require<FinishPregnancyViewModel>()
        FinishPregnancyTypePickerRoute(viewModel as FinishPregnancyViewModel)
    }
}
