/*
 * Builds and reads the route for the article screen. buildRoute joins the article id and the
 * serialized analytics params as two path segments and wraps the result in a NavDirection.
 * argsFrom reads both back from the Bundle into ArticleNavArgs. Both invoke overloads go through
 * buildRoute, so every direction it produces must keep the segment order of ROUTE. Content hands
 * the parsed args and the navigator to ArticleScreen.
 */
package app.navigation3

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import app.article.ArticleAnalyticsParams
import app.article.ArticleScreen
import app.compose.util.buildWithName
import app.transition.RootTransitions
import nav.args.articleAnalyticsParamsNavType
import navigation.NavDirection

object ArticleDestination : TypedDestination<ArticleNavArgs> {
    override val baseRoute = "article_screen"
    override val style = RootTransitions

    /**
     * Both placeholders are path segments, so both values are required. Their names must match the
     * names in arguments and argsFrom.
     */
    const val ROUTE = "article_screen/{articleId}/{analyticsParams}"

    // Special values are written as %02...%03 marker tokens: "def" for the placeholder itself and empty.
    fun buildRoute(articleId: String, analyticsParams: ArticleAnalyticsParams) = NavDirection(
        "article_screen" + "/" + (if ("{articleId}" == articleId) "%02def%03" + encodeForRoute(articleId)
            else if (articleId.isEmpty()) {
                "%02%03"
            } else encodeForRoute(articleId)) + "/" + encodeForRoute(articleAnalyticsParamsNavType.serializer.toRouteString(analyticsParams))
    )

    override val arguments = listOf(
        buildWithName("articleId") { type = DestinationsStringNavType },
        buildWithName("analyticsParams") { type = articleAnalyticsParamsNavType },
    )

    override val deepLinks: List<NavDeepLink> = listOf()

    /**
     * A null bundle or a missing value throws for either argument, since neither has a fallback.
     */
    override fun argsFrom(bundle: Bundle?): ArticleNavArgs =
        ArticleNavArgs(
            articleId = bundle?.let { DestinationsStringNavType[bundle, "articleId"] }
                ?: throw RuntimeException("'articleId' argument is mandatory, but was not present!"),
            analyticsParams = bundle?.let { articleAnalyticsParamsNavType[it, "analyticsParams"] }
                ?: throw RuntimeException("'analyticsParams' argument is mandatory, but was not present!"),
        )

    override val route = ROUTE

    /**
     * Lets args parsed by argsFrom be turned back into a direction with the same two segments.
     */
    override fun invoke(navArgs: ArticleNavArgs) = buildRoute(navArgs.articleId, navArgs.analyticsParams)

    /**
     * Builds a direction straight from the two values, without first making an ArticleNavArgs.
     */
    operator fun invoke(articleId: String, analyticsParams: ArticleAnalyticsParams) = buildRoute(articleId, analyticsParams)

    @Composable
    override fun ScreenScope<ArticleNavArgs>.Content() {
        // The args and the navigator are read into locals before the call, and ArticleScreen gets
        // both.
        val localArgs = navArgs
        val navigator = destinationsNavigator
        ArticleScreen(
            articleId = localArgs.articleId,
            analyticsParams = localArgs.analyticsParams,
            navigator = navigator
        )
    }
}
