/*
 * Registers the email input screen as a destination with no arguments. Its content shows the
 * change email screen with the screen's navigator, and no dependencies are built here.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.navigation2.ChangeEmailContent
import app.provider.ScreenContext
import app.provider.ScreenScope
import navigation.DefaultScreenStyle
import navigation.ScreenStyle

object EmailInputScreen : NavArgsProvider {
    override val route: String = "email_input_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun argsFrom(bundle: Bundle?) = Unit
    /**
     * Route and base route share one string, so navigating here needs no arguments.
     */
    override val baseRoute: String = "email_input_screen"
    @Composable
    override fun ScreenScope<Unit>.Content() {
        val context = this
        ChangeEmailContent.ChangeEmailScreen(context.destinationsNavigator)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
