/*
 * Registers the edit user name screen as a destination with no arguments or deep links. Its
 * content builds no dependencies and passes only the screen's navigator to the edit user name
 * route.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenContext
import app.provider.ScreenScope
import app.flow4.EditUserNameScreens
import navigation.DefaultScreenStyle
import navigation.ScreenStyle

object EditUserNameScreen : NavArgsProvider {
    override val route: String = "edit_user_name_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun argsFrom(bundle: Bundle?) = Unit
    /**
     * Equal to route because this destination has no argument placeholders to strip.
     */
    override val baseRoute: String = "edit_user_name_screen"
    @Composable
    override fun ScreenScope<Unit>.Content() {
        val context = this
        EditUserNameScreens.EditUserNameRoute(context.destinationsNavigator)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
