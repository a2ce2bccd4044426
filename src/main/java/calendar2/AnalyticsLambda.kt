/*
 * Turns a two-argument callback into a navigation call on the sink, with the destination chosen by
 * the kind fixed at construction. invoke casts both arguments and passes them to trackArticle or
 * trackPayment, or builds a content collection route itself. Each path ends in exactly one
 * sink.navigate call.
 */
package calendar2

import app.base.EventSink
import navigation.NavigationDirection
import app.navigation3.ArticleDestination
import app.navigation3.ContentCollectionDestination
import app.navigation3.InAppPaymentDestination
import app.article.ArticleAnalyticsParams
import app.collection.ui.CollectionAnalyticsParams
import app.payment.InAppPaymentAnalyticsParams
import kotlin.jvm.functions.Function2

// Kinds 0, 1 and 5 open an article, 2 and 4 the in-app payment, 3 a content collection.
class AnalyticsLambda(val sink: EventSink, val kind: Int) : Function2<Any?, Any?, Unit> {
    fun trackPayment(direction: NavigationDirection?, params: InAppPaymentAnalyticsParams) {
        // A null direction passes a null route into buildRoute.
        sink.navigate(InAppPaymentDestination.buildRoute(direction?.route, params))
    }

    fun trackArticle(id: String, params: ArticleAnalyticsParams) {
        sink.navigate(ArticleDestination.buildRoute(id, params))
    }

    /**
     * Arguments are cast according to kind, so a wrong argument type throws ClassCastException.
     * Any kind outside 0 to 4 opens an article.
     */
    override fun invoke(param1: Any?, param2: Any?) {
        // kind never changes after construction, so each instance always takes the same branch.
        when (kind) {
            0 -> trackArticle(param1 as String, param2 as ArticleAnalyticsParams)
            1 -> trackArticle(param1 as String, param2 as ArticleAnalyticsParams)
            2 -> trackPayment(param1 as NavigationDirection?, param2 as InAppPaymentAnalyticsParams)
            3 -> {
                // Unlike the other kinds, this route comes from createRoute and is navigated
                // without a helper method.
                val route = ContentCollectionDestination.createRoute(param1 as String, param2 as CollectionAnalyticsParams)
                sink.navigate(route)
            }
            4 -> trackPayment(param1 as NavigationDirection?, param2 as InAppPaymentAnalyticsParams)
            else -> trackArticle(param1 as String, param2 as ArticleAnalyticsParams)
        }
    }
}
