/*
 * Declares a destination with no arguments for saved content under a fixed route, showing the
 * library route with the screen's navigator and nav controller.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ui.progress.LibraryRoute
import app.provider.ScreenScope
import app.transition.SheetTransitions
import navigation.ScreenStyle

object SavedContentDestination : NavArgsProvider {
    override val route: String get() = """saved_content_screen"""

    override val arguments: List<NamedNavArgument> get() = emptyList()

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun argsFrom(args: Bundle?) {
    }

    override val baseRoute: String get() = """saved_content_screen"""

    @Composable
    override fun ScreenScope<Unit>.Content() {
        LibraryRoute(
            navigator = destinationsNavigator,
            navController = navController,
        )
    }

    /**
     * It opens with sheet transitions rather than the default screen style.
     */
    override val style: ScreenStyle get() = SheetTransitions
}
