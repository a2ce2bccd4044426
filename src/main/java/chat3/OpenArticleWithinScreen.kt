/*
 * Article route by id whose RouteBase argument is null; ChatActionLambda emits it.
 */
package chat3

data class OpenArticleWithinScreen(val id: String): RouteBase(null)
