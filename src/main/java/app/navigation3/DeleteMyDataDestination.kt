/*
 * Defines a destination whose route has one screenVariant path argument holding a DataAction.
 * invoke appends screenVariantNavType's serialized value to the base route, and argsFrom reads it
 * back with the same nav type and key. Content forwards it to MyDataScreens.DeleteMyDataRoute
 * together with the navigator and a () -> Unit resolved from dependencies, which is passed as
 * restartApp.
 */
package app.navigation3

import com.ramcosta.composedestinations.spec.Direction

import com.ramcosta.composedestinations.navigation.require
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.cycle.model.DataAction
import app.deleteaccount.MyDataScreens
import app.provider.ScreenContext
import nav.args.screenVariantNavType
import navigation.ScreenStyle
import navigation.DefaultScreenStyle

internal object DeleteMyDataDestination : TypedDestination<DeleteMyDataArgs> {
    override val route: String = "delete_my_data_screen/{screenVariant}"
    override val baseRoute: String = "delete_my_data_screen"
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("screenVariant") { type = screenVariantNavType })
    override val deepLinks: List<NavDeepLink> = emptyList()
    override val style: ScreenStyle = DefaultScreenStyle

    /**
     * The value is appended exactly as serializeValue returns it, with no encodeForRoute step.
     */
    override fun invoke(navArgs: DeleteMyDataArgs) = Direction("delete_my_data_screen/" + screenVariantNavType.serializeValue(navArgs.screenVariant))

    override fun argsFrom(arguments: Bundle?): DeleteMyDataArgs {
        // A null from the nav type throws, so the screen never opens without a DataAction.
        val screenVariant = arguments?.let { screenVariantNavType[it, "screenVariant"] }
            ?: throw RuntimeException("'screenVariant' argument is mandatory, but was not present!")
        return DeleteMyDataArgs(screenVariant = screenVariant)
    }

    @Composable
    override fun ScreenScope<DeleteMyDataArgs>.Content() {
        val args = navArgs
        // The container is built once into a local so that require can look up the function by its
        // type.
        val dependency = buildDependencies()
        MyDataScreens.DeleteMyDataRoute(
            dataAction = args.screenVariant,
            appNavigator = destinationsNavigator,
            restartApp = dependency.require<() -> Unit>()
        )
    }
}
