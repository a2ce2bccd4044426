/*
 * Navigation event that opens an article by id with its analytics parameters.
 */
package app.navigation

import app.article.ArticleAnalyticsParams

data class OpenArticle(val id: String, val analyticsParams: ArticleAnalyticsParams) : NavigationEvent
