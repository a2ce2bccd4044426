/*
 * Wraps a list of content id strings and exposes it through the read-only List type.
 */
package app.user

class ContentIdList(contentIds: ArrayList<String>) {
    val contentIds: List<String> = contentIds
}
