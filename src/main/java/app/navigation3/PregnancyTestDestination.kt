/*
 * Declares the pregnancy test destination. invoke writes a date and a test-clear flag into the
 * route path, argsFrom reads both back from the Bundle, and Content passes them with the navigator
 * to PregnancySymptomsScreen.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import app.provider.ScreenScope
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import navigation.DefaultScreenStyle
import navigation.NavDirection
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.pregnancy.ui.PregnancySymptomsScreen
import java.time.LocalDate
import nav.args.localDateNavType

object PregnancyTestDestination: TypedDestination<DateClearArgs> {

    /**
     * The two path placeholders must match the names declared in arguments and the keys read in
     * parseArgs.
     */
    override val route = "pregnancy_test_screen/{date}/{isTestClear}"

    /**
     * invoke starts every path it builds with this prefix, so it must stay equal to the start of
     * route.
     */
    override val baseRoute = "pregnancy_test_screen"

    override val style = DefaultScreenStyle

    override val arguments = listOf(
        navArgument("date") { type = localDateNavType },
        navArgument("isTestClear") { type = NavType.BoolType },
    )

    override val deepLinks: List<NavDeepLink> = emptyList()

    override fun argsFrom(args: Bundle?): DateClearArgs {
        // A null Bundle and a missing key both end in the exception, since the argument has no
        // default.
        val date: LocalDate = args?.let { localDateNavType[it, "date"] }
            ?: throw RuntimeException("'date' argument is mandatory, but was not present!")

        // Because of the safe cast, a value of any other type is treated like a missing one and
        // also throws.
        val isTestClear: Boolean = (args?.get("isTestClear") as? Boolean) ?: throw RuntimeException("'isTestClear' argument is mandatory, but was not present!")

        return DateClearArgs(
            date = date,
            isTestClear = isTestClear
        )
    }

    /**
     * The date becomes its route string and is passed through encodeForRoute before joining. The
     * Boolean is appended as true or false, so isTestClear false gives a path ending in /false.
     */
    override fun invoke(navArgs: DateClearArgs) = NavDirection("pregnancy_test_screen/" +
        encodeForRoute(localDateNavType.serializer.toRouteString(navArgs.date)) + "/" + navArgs.isTestClear)

    @Composable
    override fun ScreenScope<DateClearArgs>.Content() {
        val value = navArgs
        PregnancySymptomsScreen(
            value.date,
            value.isTestClear,
            destinationsNavigator,
        )
    }
}
