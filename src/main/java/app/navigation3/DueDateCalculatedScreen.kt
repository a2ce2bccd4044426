package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.helpers.DueDateCalculatedRoute
import app.provider.ScreenContext
import app.provider.ScreenScope
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding7.DueDateViewModel

object DueDateCalculatedScreen : NavArgsProvider {
    override val route: String = "due_date_calculated_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    /**
     * Takes no arguments; any bundle, including null, yields Unit.
     */
    override fun parseArgs(bundle: Bundle?): Any = Unit
    override val baseRoute: String = "due_date_calculated_screen"
    @Composable
    override fun ScreenScope.Content() {
        val context = this as ScreenContext
        // The locator result must be a DueDateViewModel or this cast throws; the picker screen
        // resolves the same type.
        DueDateCalculatedRoute(context.dependencies().resolve(DueDateViewModel::class) as DueDateViewModel)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
