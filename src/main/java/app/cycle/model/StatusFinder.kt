/*
 * Looks up the ChangeType whose key matches; first throws if none matches.
 */
package app.cycle.model

object StatusFinder {
    fun findStatusByKey(key: String): ChangeType {
        return ChangeType.entries.first { it.key == key }
    }
}
