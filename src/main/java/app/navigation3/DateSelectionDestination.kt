/*
 * Defines the date picker destination, whose route holds one path argument serialized by
 * dateSelectionArgsNavType. invoke builds a Direction from the serialized, route-encoded args, and
 * argsFrom decodes them back from the Bundle under the same key. Content passes them to
 * DateSelectionScreen along with a result navigator typed for LocalDate and the ordinary
 * destination navigator.
 */
package app.navigation3

import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.spec.Direction
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.provider.ScreenContext
import app.datepicker.DateSelectionScreen
import com.ramcosta.composedestinations.scope.resultBackNavigator
import nav.args.dateSelectionArgsNavType
import nav.args.localDateNavType
import navigation.DefaultScreenStyle
import navigation.ScreenStyle

internal object DateSelectionDestination : TypedDestination<DateSelectionArgs> {
    override val route: String = "date_selection_screen/{args}"
    override val baseRoute: String = "date_selection_screen"
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("args") { type = dateSelectionArgsNavType })
    override val deepLinks: List<NavDeepLink> = emptyList()
    override val style: ScreenStyle = DefaultScreenStyle

    override fun argsFrom(arguments: Bundle?): DateSelectionArgs {
        // A null from the nav type throws, so the screen never opens without selection args.
        val args = arguments?.let { dateSelectionArgsNavType[it, "args"] }
            ?: throw RuntimeException("'args' argument is mandatory, but was not present!")
        return DateSelectionArgs(args = args)
    }

    /**
     * The string after the slash has to decode through the same nav type that argsFrom uses.
     */
    override fun invoke(navArgs: DateSelectionArgs) =
        Direction("date_selection_screen/" + encodeForRoute(dateSelectionArgsNavType.serializer.toRouteString(navArgs.args)))

    @Composable
    override fun ScreenScope<DateSelectionArgs>.Content() {
        // The decoded args are read once here and then used for the screen call below.
        val args = navArgs
        // Navigator that returns the picked date to the previous screen
        val resultNavigator = resultBackNavigator(localDateNavType)
        DateSelectionScreen(args.args, resultNavigator, destinationsNavigator)
    }
}
