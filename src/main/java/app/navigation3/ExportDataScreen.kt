/*
 * Registers the export data screen as a destination without arguments or deep links, rendering the
 * export data route with the screen's navigator.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import account.emailchange.ExportDataRoute
import app.provider.ScreenContext
import app.provider.ScreenScope
import navigation.DefaultScreenStyle
import navigation.ScreenStyle

object ExportDataScreen : NavArgsProvider {
    override val route: String = "export_data_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    /**
     * Returns Unit whatever the bundle holds, including null, because the destination declares no
     * arguments to read.
     */
    override fun argsFrom(bundle: Bundle?) = Unit
    override val baseRoute: String = "export_data_screen"
    @Composable
    override fun ScreenScope<Unit>.Content() {
        val context = this
        ExportDataRoute(context.destinationsNavigator)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
