/*
 * Turns the content collection screen into a typed destination with two path arguments.
 * createRoute encodes a collection id and analytics params into the route. arguments declares how
 * each segment is parsed back, and argsFrom rebuilds ContentCollectionArgs from the Bundle that
 * parsing produces. invoke lets callers navigate with an args object by delegating to createRoute.
 * Content hands the args and navigator to CollectionScreen. The placeholder names in ROUTE, the
 * names in arguments and the keys read in argsFrom must stay identical, or the values are not
 * found.
 */
package app.navigation3

import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import analytics.AnalyticsTracker
import android.os.Bundle
import app.collection.ui.CollectionAnalyticsParams
import app.transition.TabTransitions
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.provider.ScreenScope
import app.provider.ScreenContext
import navigation.NavDirection
import navigation.ScreenStyle
import nav.args.analyticsParamsNavType
import app.collection.ui.CollectionScreen

object ContentCollectionDestination : TypedDestination<ContentCollectionArgs> {

    const val ROUTE = "content_collection_screen/{collectionId}/{analyticsParams}"
    override val route = ROUTE
    override val baseRoute = "content_collection_screen"

    fun createRoute(collectionId: String, analyticsParams: CollectionAnalyticsParams): NavDirection {
        // A value equal to its own placeholder, or an empty one, is wrapped in %02/%03 markers
        val encodedCollectionId = when {
            collectionId == "{collectionId}" -> "%02def%03" + encodeForRoute(collectionId)
            // Example: an empty id yields "content_collection_screen/%02%03/..." instead of an
            // empty path segment.
            collectionId.isEmpty() -> "%02%03"
            else -> encodeForRoute(collectionId)
        }
        // The params are first turned into a string by the same analyticsParamsNavType declared
        // below, so argsFrom can parse them back; that string is then encoded to fit one path
        // segment.
        val encodedAnalyticsParams =
            encodeForRoute(analyticsParamsNavType.serializer.toRouteString(analyticsParams))
        return NavDirection(
            "content_collection_screen/$encodedCollectionId/$encodedAnalyticsParams"
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("collectionId") { type = NavType.StringType },
            navArgument("analyticsParams") { type = analyticsParamsNavType },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): ContentCollectionArgs {
        val collectionId = if (bundle != null) NavType.StringType[bundle, "collectionId"] else null
        if (collectionId == null) {
            // A null bundle also fails here, because collectionId is checked first; a bundle
            // missing both values reports only collectionId.
            throw RuntimeException("'collectionId' argument is mandatory, but was not present!")
        }
        val analyticsParams = bundle?.let { analyticsParamsNavType[it, "analyticsParams"] }
            ?: throw RuntimeException("'analyticsParams' argument is mandatory, but was not present!")
        return ContentCollectionArgs(collectionId, analyticsParams)
    }

    override fun invoke(navArgs: ContentCollectionArgs) = createRoute(navArgs.collectionId, navArgs.analyticsParams)

    override val style: ScreenStyle = TabTransitions

    @Composable
    override fun ScreenScope<ContentCollectionArgs>.Content() {
        val ctx = this
        val args = ctx.navArgs
        CollectionScreen(
            args.collectionId,
            args.analyticsParams,
            ctx.destinationsNavigator
        )
    }
}
