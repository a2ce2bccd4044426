package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenContext
import app.provider.ScreenScope
import app.ui.tracker.FinishPregnancyViewModel
import app.util2.FinishPregnancyDateRoute
import navigation.DefaultScreenStyle
import navigation.ScreenStyle

object FinishPregnancyDateScreen : NavArgsProvider {
    /**
     * Route and baseRoute must match because no path arguments are declared.
     */
    override val route: String = "finish_pregnancy_date_picker_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun parseArgs(bundle: Bundle?): Any = Unit
    override val baseRoute: String = "finish_pregnancy_date_picker_screen"
    @Composable
    override fun ScreenScope.Content() {
        val context = this as ScreenContext
        // Throws if the locator returns anything other than a FinishPregnancyViewModel; a null
        // result also fails the cast.
        FinishPregnancyDateRoute(context.dependencies().resolve(FinishPregnancyViewModel::class) as FinishPregnancyViewModel)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
