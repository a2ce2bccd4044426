/*
 * Handles a tap on a liked article: it launches click tracking, then emits one navigation event
 * that opens either the payment screen or the article itself.
 */
package app.collection.ui

import app.article.ArticleAnalyticsParams
import app.content2.LikedArticle
import app.navigation3.ArticleDestination
import app.payment.InAppPaymentAnalyticsParams

internal class ContentClickHandler(private val viewModel: SaveContentViewModel) : (LikedArticle) -> Unit {
    public override fun invoke(article: LikedArticle) {
        // Without a Success state nothing happens, not even the analytics event.
        val collection = (viewModel.savedStatusFlow.value as? Success)?.collection ?: return
        val articleId = article.id
        viewModel.launchWithLoading { viewModel.trackArticleClick(articleId) }
        val articleParams = ArticleAnalyticsParams("insights", collection.title)
        // Paid articles open the payment screen, which gets the article's route and payment
        // analytics naming the collection.
        if (article.isPaid) {
            // tryEmit is used because invoke does not suspend, and its Boolean result is ignored.
            viewModel.viewedEvents.tryEmit(OpenPayment(
                ArticleDestination.buildRoute(article.id, articleParams),
                InAppPaymentAnalyticsParams("insights", mapOf("collection_name" to collection.title))
            ))
        } else {
            viewModel.viewedEvents.tryEmit(OpenArticle(article.id, articleParams))
        }
    }
}
