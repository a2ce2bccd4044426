/*
 * Highlight route by id, with "highlight" as its RouteBase argument.
 */
package chat3

data class OpenHighlight(val id: String): RouteBase("highlight")
