/*
 * Declares the settings destination: a required setting type in the path and an optional cameFrom
 * string in the query. createRoute serializes both into a route, and the declared nav types parse
 * them back into the bundle. argsFrom rebuilds SettingsArgs and rejects a missing setting type.
 * Content forwards both values, with the navigator, to the setting section.
 */
package app.navigation3

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import navigation.DefaultScreenStyle
import navigation.NavDirection
import navigation.ScreenStyle
import app.provider.ScreenScope
import app.settings.state.SettingsItem
import app.notifications2.SettingSection
import nav.args.settingTypeNavType

object SettingsDestination : TypedDestination<SettingsArgs> {
    const val ROUTE = "settings_screen/{settingType}?cameFrom={cameFrom}"

    fun createRoute(settingType: SettingsItem, cameFrom: String?): NavDirection {
        // The setting type is written by its nav type's serializer without extra encoding.
        val settingTypeValue = settingTypeNavType.serializeValue(settingType)
        // Marker prefixes keep the placeholder itself, null and empty values apart from real ones
        val cameFromValue = if ("{cameFrom}" == cameFrom) {
            "%02def%03" + encodeForRoute(cameFrom)
        } else if (cameFrom == null) {
            "%02null%03"
        } else if (cameFrom.isEmpty()) {
            "%02%03"
        } else {
            encodeForRoute(cameFrom)
        }
        // For example, cameFrom null gives ?cameFrom=%02null%03, an empty string gives
        // ?cameFrom=%02%03, and home gives ?cameFrom=home. The literal {cameFrom} gets the def
        // marker in front of its encoded text.
        return NavDirection("""settings_screen/$settingTypeValue?cameFrom=$cameFromValue""")
    }

    override val route: String get() = ROUTE

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("settingType") { type = settingTypeNavType },
        navArgument("cameFrom") {
            // The library's string nav type reads the markers that createRoute writes, so null and
            // empty values survive the round trip.
            type = DestinationsStringNavType
            nullable = true
        },
    )

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun argsFrom(args: Bundle?): SettingsArgs {
        // cameFrom is read as a plain string from the already parsed bundle and is null when
        // absent.
        return SettingsArgs(args?.let { settingTypeNavType[it, "settingType"] }
            ?: throw RuntimeException("'settingType' argument is mandatory, but was not present!"), args?.let { NavType.StringType.get(it, "cameFrom") })
    }

    override val baseRoute: String get() = """settings_screen"""

    @Composable
    override fun ScreenScope<SettingsArgs>.Content() {
        val args = navArgs
        SettingSection(
            settingType = args.settingType,
            cameFrom = args.cameFrom,
            appNavigator = destinationsNavigator,
        )
    }

    override fun invoke(navArgs: SettingsArgs) = createRoute(navArgs.settingType, navArgs.cameFrom)

    override val style: ScreenStyle get() = DefaultScreenStyle
}
