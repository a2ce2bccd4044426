/*
 * Exit event that asks for the article screen for the given article id.
 */
package app.bbt

data class OpenArticleEvent(val articleId: String) : BbtExit {
    override fun toString(): String = "OpenArticleScreen(articleId=$articleId)"
}
