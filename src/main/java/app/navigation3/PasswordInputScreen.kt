package app.navigation3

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
import navtype.BundleArgumentReader

object PasswordInputScreen : TypedNavArgsProvider {
    /**
     * The {email} placeholder must match the argument name declared below and read in parseArgs.
     */
    private val PASSWORD_ROUTE_PATTERN: String = "password_input_screen" + "/{email}"
    override val route: String get() = PASSWORD_ROUTE_PATTERN
    override val arguments: List<NamedNavArgument>
        get() = listOf(buildWithName("email") { type = BundleArgumentReader.stringType })
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun argsFrom(bundle: Bundle?): Any {
        // A null bundle and a missing key both give null, which makes the throw below fire.
        val str = if (bundle != null) BundleArgumentReader.stringType.read("email", bundle) as String? else null
        if (str != null) return PasswordInputNavArgs(str)
        throw RuntimeException("'email' argument is mandatory, but was not present!")
    }
    override val baseRoute: String = "password_input_screen"
    @Composable
    override fun ScreenScope<Any>.Content() {
        val context = this
        // Relies on lazyArgs holding what parseArgs returned; any other type fails this cast.
        ChangeEmailContent.EmailContent((context.navArgs).email, context.destinationsNavigator)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
