package app.navigation3

import app.provider.ScreenScope
import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import app.compose.util.buildWithName
import app.helpers.ContactSupportScreen
import app.mainscreen.HomeTab
import app.transition.AuthFlowTransitions
import nav.args.HomeTabNavType
import navigation.NavDirection

object MainDestination : TypedDestination {
    override val baseRoute = "main_screen"
    override val style = AuthFlowTransitions

    /**
     * Every argument is in the query, so no path segment is required. buildRoute still always
     * writes all three keys, with showAnim as true or false.
     */
    const val ROUTE = "main_screen" + "?screenSource={screenSource}" + "&showAnim={showAnim}" + "&initialTab={initialTab}"

    // Special values are written as %02...%03 marker tokens: "def" for the placeholder itself, "null" and empty.
    fun buildRoute(screenSource: String? = null, showAnim: Boolean = false, initialTab: HomeTab? = null) = NavDirection(
        "main_screen" + "?screenSource=" + (if ("{screenSource}" == screenSource) "%02def%03" + encode(screenSource)
            else if (screenSource == null) {
                "%02null%03"
            } else if (screenSource.isEmpty()) {
                "%02%03"
            } else encode(screenSource)) + "&showAnim=" + showAnim + "&initialTab=" + HomeTabNavType.encode(initialTab)
    )

    override val arguments = listOf(
        buildWithName("screenSource", NavTypes.STRING_TYPE),
        buildWithName("showAnim", NavTypes.BOOLEAN_TYPE),
        buildWithName("initialTab", NavTypes.HOME_TAB_TYPE),
    )

    override val deepLinks: List<NavDeepLink> = listOf()

    /**
     * showAnim is read straight from the bundle. A missing or non-Boolean value throws, even
     * though buildRoute defaults it to false. screenSource and initialTab may be null.
     */
    override fun argsFrom(bundle: Bundle?): MainScreenArgs =
        MainScreenArgs(
            screenSource = bundle?.let { BundleArgumentReader.STRING.read("screenSource", bundle) },
            showAnim = bundle?.get("showAnim") as? Boolean
                ?: throw RuntimeException("'showAnim' argument is not mandatory and not nullable but was not present!"),
            initialTab = HomeTabNavType.parseValue("initialTab", bundle),
        )

    override val route = ROUTE

    @Composable
    override fun ScreenScope<MainScreenArgs>.Content() {
        // requireArgs is called once per field, and each call reads the same MainScreenArgs parsed
        // for this entry.
        ContactSupportScreen(
            screenSource = navArgs.screenSource,
            showAnim = navArgs.showAnim,
            initialTab = navArgs.initialTab,
            node = node(),
            onArticleDetailsClicked = buildDependencies().require<Function1<String, Unit>>(),
            openGalleryActivity = get<() -> Unit>(),
            navigateReminderScreen = get<() -> Unit>(),
            navigateToContactSupport = get<() -> Unit>(),
            navigateReportsScreen = get<() -> Unit>(),
            navigateExpertScreen = get<() -> Unit>(),
        )
    }
}
