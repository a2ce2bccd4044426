/*
 * A side effect that requests opening the article with this id.
 */
package app.article

internal data class NextArticle(val id: String) : ArticleSideEffect()
