/*
 * Navigation action that opens an article by its id.
 */
package app.ui.progress

data class OpenArticle(val id: String) : DiscoverAction()
