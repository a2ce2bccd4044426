/*
 * Carries an article id and analytics params; toString prints them under the label NavArgs.
 */
package app.navigation3

import app.article.ArticleAnalyticsParams

data class ArticleNavArgs(
    val articleId: String,
    val analyticsParams: ArticleAnalyticsParams
) {
    override fun toString(): String =
        "NavArgs(articleId=$articleId, analyticsParams=$analyticsParams)"
}
