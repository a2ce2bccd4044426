package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.chat3.PickerRoute
import app.provider.ScreenContext
import app.provider.ScreenScope
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding7.DueDateViewModel

object DueDatePickerScreen : NavArgsProvider {
    /**
     * The route string has no placeholders, which matches the empty arguments list.
     */
    override val route: String = "due_date_picker_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun parseArgs(bundle: Bundle?): Any = Unit
    override val baseRoute: String = "due_date_picker_screen"
    @Composable
    override fun ScreenScope.Content() {
        val context = this as ScreenContext
        // A locator result that is not a DueDateViewModel makes this cast throw during
        // composition.
        PickerRoute(context.dependencies().resolve(DueDateViewModel::class) as DueDateViewModel)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
