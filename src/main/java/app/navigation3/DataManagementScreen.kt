/*
 * Defines an argument-free destination whose content renders MyDataScreens.MyDataRoute with the
 * destination navigator and a function taken from the built dependencies. argsFrom discards the
 * Bundle and returns Unit, and the screen uses DefaultScreenStyle.
 */
package app.navigation3

import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.navigation.require
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.provider.ScreenContext
import app.deleteaccount.MyDataScreens
import navigation.DefaultScreenStyle
import navigation.ScreenStyle

internal object DataManagementScreen : NavArgsProvider {
    /**
     * baseRoute equals route because there are no path arguments to strip.
     */
    override val route = "data_management_screen"
    override val baseRoute = route
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override val style: ScreenStyle = DefaultScreenStyle

    override fun argsFrom(arguments: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The privacy policy's opener is looked up by its function type, () -> Unit.
        MyDataScreens.MyDataRoute(destinationsNavigator, buildDependencies().require<() -> Unit>())
    }
}
