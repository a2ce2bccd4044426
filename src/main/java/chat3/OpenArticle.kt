/*
 * Article route by id, with "article" as its RouteBase argument.
 */
package chat3

data class OpenArticle(val id: String): RouteBase("article")
