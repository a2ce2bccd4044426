/*
 * Navigation event that asks to open an article by id, with its analytics params.
 */
package app.collection.ui

import app.article.ArticleAnalyticsParams

public data class OpenArticle(
    val id: String,
    val analyticsParams: ArticleAnalyticsParams,
) : ContentNavigationEvent()
