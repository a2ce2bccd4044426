/*
 * The state that loadArticle sets when the article flow fails for this id.
 */
package app.article

internal class ArticleOpened(val articleId: String) : ArticleEvent()
