package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.provider.ScreenScope
import navigation.ScreenStyle
import app.transition.ConditionalTransitions

/**
 * Path form of the route; for selectedWeek 12 the concrete route is "pregnancy_details_screen/12".
 */
private const val PREGNANCY_DETAILS_ROUTE = "pregnancy_details_screen/{selectedWeek}"

object PregnancyDetailsScreen : TypedDestination<WeekNavArgs> {
    override val route = PREGNANCY_DETAILS_ROUTE
    override val baseRoute = "pregnancy_details_screen"
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("selectedWeek") { type = NavType.IntType })
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): WeekNavArgs {
        // The safe cast sends a missing or non-Int value to the exception below rather than a
        // ClassCastException.
        val selectedWeek = bundle?.get("selectedWeek") as? Int
            ?: throw RuntimeException("'selectedWeek' argument is mandatory, but was not present!")
        return WeekNavArgs(selectedWeek = selectedWeek)
    }

    @Composable
    override fun ScreenScope<WeekNavArgs>.Content() {
        PregnancyDetailsScreen(navArgs.selectedWeek, navigator)
    }

    /**
     * Uses ConditionalTransitions instead of the default screen style.
     */
    override val style: ScreenStyle = ConditionalTransitions
}
