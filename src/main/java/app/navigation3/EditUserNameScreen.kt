package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenContext
import app.provider.ScreenScope
import app.util2.NavigatorHost
import navigation.DefaultScreenStyle
import navigation.ScreenStyle

object EditUserNameScreen : NavArgsProvider {
    override val route: String = "edit_user_name_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    /**
     * No arguments, so the bundle is ignored and null is accepted.
     */
    override fun parseArgs(bundle: Bundle?): Any = Unit
    override val baseRoute: String = "edit_user_name_screen"
    @Composable
    override fun ScreenScope.Content() {
        val context = this as ScreenContext
        // No view model is resolved; this screen receives only the navigator.
        NavigatorHost(context.navigator())
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
