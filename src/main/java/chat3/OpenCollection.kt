/*
 * Collection route by id, with "collection" as its RouteBase argument.
 */
package chat3

data class OpenCollection(val id: String): RouteBase("collection")
