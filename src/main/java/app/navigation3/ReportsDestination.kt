/*
 * Routes to the reports screen with no arguments: argsFrom returns Unit and route is the bare base
 * name. The screen opens with ModalTransitions and gets this destination's navigator so it can
 * navigate on its own.
 */
package app.navigation3

import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.lansanex.filter.ReportsScreen
import app.transition.ModalTransitions

object ReportsDestination : NavArgsProvider {
    override val baseRoute = "reports_screen"
    override val style = ModalTransitions

    override val arguments: List<NamedNavArgument> = listOf()

    override val deepLinks: List<NavDeepLink> = listOf()

    override fun argsFrom(bundle: Bundle?) = Unit

    override val route = "reports_screen"

    @Composable
    override fun ScreenScope<Unit>.Content() {
        ReportsScreen(
            navigator = destinationsNavigator
        )
    }
}
