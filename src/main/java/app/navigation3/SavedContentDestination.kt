package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.content3.LibraryRoute
import app.provider.ScreenScope
import app.transition.SheetTransitions
import navigation.ScreenStyle

/**
 * Route without arguments, so parseArgs has nothing to read. The library screen gets both the app
 * navigator and the nav controller.
 */
object SavedContentDestination : NavArgsProvider {
    override fun getRoute(): String = """saved_content_screen"""

    override fun getArguments(): List<NamedNavArgument> = emptyList()

    override fun getDeepLinks(): List<NavDeepLink> = emptyList()

    override fun parseArgs(args: Bundle?) {
    }

    override fun getName(): String = """saved_content_screen"""

    @Composable
    override fun ScreenScope.Content() {
        LibraryRoute(
            appNavigator = navigator(),
            navController = navController(),
        )
    }

    /**
     * Opens with sheet transitions instead of the DefaultScreenStyle used by most screens here.
     */
    override fun getStyle(): ScreenStyle = SheetTransitions
}
