/*
 * Article UI state that holds the loaded content and its payment lock.
 */
package app.article

import app.content2.ArticleContent

internal class ArticleLoaded(
    val article: ArticleContent,
    val isLocked: Boolean
) : ArticleEvent()
