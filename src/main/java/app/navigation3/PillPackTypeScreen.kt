/*
 * Defines the typed destination for picking a pill pack type, carrying the initially selected
 * PillType as a path argument. invoke serializes that type through pillTypeNavType into the route,
 * and argsFrom decodes it with the same nav type. Content hands the type to the picker together
 * with a result navigator for returning the choice.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.pills.PillType
import navigation.DefaultScreenStyle
import app.provider.ScreenScope
import navigation.ScreenStyle
import nav.args.pillTypeNavType
import navigation.NavDirection
import app.taltato.PillPackTypeScreen as PillPackTypePicker
import com.ramcosta.composedestinations.scope.resultBackNavigator

object PillPackTypeScreen : TypedDestination<InitialTypeArgs> {
    private const val ROUTE = "pill_pack_type_screen"
    override val route = "$ROUTE/{initialType}"
    override val baseRoute = ROUTE
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("initialType") {
                type = pillTypeNavType
            }
        )
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): InitialTypeArgs {
        // Throws a RuntimeException when the bundle is null or holds no initialType, so entries
        // must be opened through invoke.
        val initialType = bundle?.let { pillTypeNavType[it, "initialType"] }
            ?: throw RuntimeException("'initialType' argument is mandatory, but was not present!")
        return InitialTypeArgs(initialType = initialType)
    }

    @Composable
    override fun ScreenScope<InitialTypeArgs>.Content() {
        val initialType = navArgs.initialType
        // The result navigator is typed by pillTypeNavType, the same nav type used for the
        // argument.
        val resultNavigator = resultBackNavigator(pillTypeNavType)
        PillPackTypePicker(initialType, resultNavigator)
    }

    override fun invoke(navArgs: InitialTypeArgs) = NavDirection("$ROUTE/" + pillTypeNavType.serializeValue(navArgs.initialType))

    override val style: ScreenStyle = DefaultScreenStyle
}
