/*
 * Finds a ConceptionTopic by its exact enum name, or returns null if none matches.
 */
package app.cycle.model

object TaskTypes {
    @JvmStatic
    fun fromName(value: String): ConceptionTopic? {
        return ConceptionTopic.entries.firstOrNull { it.name == value }
    }
}
