/*
 * Defines a destination that takes one mandatory email string. invoke turns a PasswordInputNavArgs
 * into a route that can be navigated to, argsFrom reads the email back from the bundle, and
 * Content shows the email content with that email and the navigator.
 */
package app.navigation3

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.spec.Direction
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.compose.util.buildWithName
import app.navigation2.ChangeEmailContent
import app.provider.ScreenContext
import app.provider.ScreenScope
import navigation.DefaultScreenStyle
import navigation.ScreenStyle

object PasswordInputScreen : TypedDestination<PasswordInputNavArgs> {
    /**
     * This is the pattern registered with navigation; {email} is the placeholder that invoke fills
     * in.
     */
    private val PASSWORD_ROUTE_PATTERN: String = "password_input_screen" + "/{email}"
    override val route: String get() = PASSWORD_ROUTE_PATTERN
    override val arguments: List<NamedNavArgument>
        get() = listOf(buildWithName("email") { type = DestinationsStringNavType })
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun argsFrom(bundle: Bundle?): PasswordInputNavArgs {
        // A null bundle and a bundle without email both give null here, and either case ends in
        // the exception below.
        val str = if (bundle != null) DestinationsStringNavType[bundle, "email"] else null
        if (str != null) return PasswordInputNavArgs(str)
        throw RuntimeException("'email' argument is mandatory, but was not present!")
    }
    override val baseRoute: String = "password_input_screen"
    @Composable
    override fun ScreenScope<PasswordInputNavArgs>.Content() {
        val context = this
        ChangeEmailContent.EmailContent((context.navArgs).email, context.destinationsNavigator)
    }
    override fun invoke(navArgs: PasswordInputNavArgs) =
        Direction("password_input_screen/" + DestinationsStringNavType.serializeValue("email", navArgs.email))

    override val style: ScreenStyle = DefaultScreenStyle
}
