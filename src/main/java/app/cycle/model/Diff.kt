/*
 * Added and deleted items; hasChanges is true if either list has any.
 */
package app.cycle.model

data class Diff<T>(
    val added: List<T>,
    val deleted: List<T>,
) {
    fun hasChanges(): Boolean {
        return added.isNotEmpty() || deleted.isNotEmpty()
    }
}
