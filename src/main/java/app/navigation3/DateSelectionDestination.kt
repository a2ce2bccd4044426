package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.provider.ScreenContext
import app.screens.AnalyticsTracker
import java.time.LocalDate
import nav.args.dateSelectionArgsNavType
import navigation.DefaultScreenStyle
import navigation.ScreenStyle

internal object DateSelectionDestination : TypedDestination<DateSelectionArgs> {
    /**
     * The {args} placeholder must match the navArgument name and the key read in parseArguments.
     */
    override val route: String = "date_selection_screen/{args}"
    /**
     * routeName is the route without its argument segment.
     */
    override val routeName: String = "date_selection_screen"
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("args") { type = dateSelectionArgsNavType })
    override val deepLinks: List<DeepLinkDefinition> = emptyList()
    override val style: ScreenStyle = DefaultScreenStyle

    override fun parseArguments(arguments: Bundle?): DateSelectionArgs {
        // A null from safeGet throws, so the screen never opens without selection args.
        val args = dateSelectionArgsNavType.safeGet("args", arguments)
            ?: throw RuntimeException("'args' argument is mandatory, but was not present!")
        return DateSelectionArgs(args = args)
    }

    @Composable
    override fun ScreenContext<DateSelectionArgs>.Content() {
        val args = navArgs.value
        // Navigator that returns the picked date to the previous screen
        val resultNavigator = AnalyticsTracker.resultBackNavigator(destination(), LocalDate::class.java, navController())
        AnalyticsTracker.DateSelection(args.args, resultNavigator)
    }
}
