/*
 * Builds and reads the route for the main screen, whose three arguments are all query parameters.
 * buildRoute writes screenSource with the marker tokens, showAnim as plain true or false text, and
 * initialTab through homeTabNavType.serializeValue. argsFrom reads them back into MainScreenArgs.
 * Content provides this destination's navigator through LocalDestinationsNavigator and fills
 * MainScreen's callbacks from buildDependencies, looked up by their function types.
 */
package app.navigation3

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import app.provider.ScreenScope
import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.flow3.LocalDestinationsNavigator
import androidx.navigation.NavDeepLink
import app.compose.util.buildWithName
import app.mainscreen.MainScreen
import app.mainscreen.HomeTab
import app.transition.AuthFlowTransitions
import nav.args.homeTabNavType
import androidx.navigation.NavType
import navigation.NavDirection

object MainDestination : TypedDestination<MainScreenArgs> {
    override val baseRoute = "main_screen"
    override val style = AuthFlowTransitions

    /**
     * The query keys must match the names in arguments and argsFrom. Their order here follows the
     * order buildRoute writes them in.
     */
    const val ROUTE = "main_screen" + "?screenSource={screenSource}" + "&showAnim={showAnim}" + "&initialTab={initialTab}"

    // Special values are written as %02...%03 marker tokens: "def" for the placeholder itself, "null" and empty.
    fun buildRoute(screenSource: String? = null, showAnim: Boolean = false, initialTab: HomeTab? = null) = NavDirection(
        "main_screen" + "?screenSource=" + (if ("{screenSource}" == screenSource) "%02def%03" + encodeForRoute(screenSource)
            else if (screenSource == null) {
                "%02null%03"
            } else if (screenSource.isEmpty()) {
                "%02%03"
            } else encodeForRoute(screenSource)) + "&showAnim=" + showAnim + "&initialTab=" + homeTabNavType.serializeValue(initialTab)
    )

    /**
     * showAnim is BoolType and not nullable. screenSource and initialTab may be null.
     */
    override val arguments = listOf(
        buildWithName("screenSource") { type = DestinationsStringNavType; nullable = true },
        buildWithName("showAnim") { type = NavType.BoolType },
        buildWithName("initialTab") { type = homeTabNavType; nullable = true },
    )

    override val deepLinks: List<NavDeepLink> = listOf()

    /**
     * A null bundle leaves screenSource and initialTab null but throws for showAnim. showAnim also
     * throws if its value is missing or is not a Boolean, because the as? cast yields null.
     */
    override fun argsFrom(bundle: Bundle?): MainScreenArgs =
        MainScreenArgs(
            screenSource = bundle?.let { DestinationsStringNavType[bundle, "screenSource"] },
            showAnim = bundle?.get("showAnim") as? Boolean
                ?: throw RuntimeException("'showAnim' argument is not mandatory and not nullable but was not present!"),
            initialTab = bundle?.let { homeTabNavType[it, "initialTab"] },
        )

    override val route = ROUTE

    /**
     * Rebuilds the direction from parsed args, in the same field order as buildRoute takes them.
     */
    override fun invoke(navArgs: MainScreenArgs) = buildRoute(navArgs.screenSource, navArgs.showAnim, navArgs.initialTab)

    /**
     * With all defaults, the screenSource value is written as "%02null%03" and showAnim as
     * "showAnim=false".
     */
    operator fun invoke(screenSource: String? = null, showAnim: Boolean = false, initialTab: HomeTab? = null) =
        buildRoute(screenSource, showAnim, initialTab)

    @Composable
    override fun ScreenScope<MainScreenArgs>.Content() {
        // navArgs is read once per field, and each read gives the same MainScreenArgs parsed for
        // this entry. The profile tab's rows open their screens on this destination's navigator.
        CompositionLocalProvider(LocalDestinationsNavigator provides destinationsNavigator) { MainScreen(
            screenSource = navArgs.screenSource,
            showAnim = navArgs.showAnim,
            initialTab = navArgs.initialTab,
            onArticleDetailsClicked = buildDependencies().require<Function1<String, Unit>>(),
            openGalleryActivity = buildDependencies().require<() -> Unit>(),
            navigateReminderScreen = buildDependencies().require<() -> Unit>(),
            navigateToContactSupport = buildDependencies().require<() -> Unit>(),
            navigateReportsScreen = buildDependencies().require<() -> Unit>(),
            navigateExpertScreen = buildDependencies().require<() -> Unit>(),
        ) }
    }
}
