/*
 * Action value carrying an article id and its analytics parameters.
 */
package app.insights

import app.article.ArticleAnalyticsParams

data class OpenArticle(
    val id: String,
    val analyticsParams: ArticleAnalyticsParams,
) : HomeViewModel
