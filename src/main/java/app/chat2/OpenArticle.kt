/*
 * Event carrying an article id and analytics params, which ChatsScreen passes to onOpenArticle.
 */
package app.chat2

import app.article.ArticleAnalyticsParams

data class OpenArticle(
    val id: String,
    val analyticsParams: ArticleAnalyticsParams,
) : ChatsEvent()
