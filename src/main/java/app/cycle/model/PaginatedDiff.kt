/*
 * Added and deleted items of any type, plus a total page count.
 */
package app.cycle.model

data class PaginatedDiff(
    val totalPages: Int,
    val added: List<*>,
    val deleted: List<*>,
)
