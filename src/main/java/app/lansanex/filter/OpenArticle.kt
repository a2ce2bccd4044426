/*
 * A navigation value pairing an article id with its ArticleAnalyticsParams, and equality compares
 * both.
 */
package app.lansanex.filter

import app.article.ArticleAnalyticsParams

data class OpenArticle(
    val id: String,
    val analyticsParams: ArticleAnalyticsParams,
) : CyclesNavigation
