/*
 * A BbtExit for a given pregnancy finish type, tagged with a fixed source, with hand-written
 * equality, hash and text form.
 */
package app.bbt

import app.navigation.pickers.FinishPregnancyType

internal class OpenFinishPregnancyScreen(
    val pregnancyFinishType: FinishPregnancyType,
) : BbtExit {
    private val source = "health_tracker"

    /**
     * Because every instance has the same source, two instances are equal exactly when their
     * finish types are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenFinishPregnancyScreen) return false
        if (source != other.source) return false
        return pregnancyFinishType == other.pregnancyFinishType
    }

    // The source is fixed, so its share of the hash is a constant
    override fun hashCode(): Int = pregnancyFinishType.hashCode() + 1121003083

    override fun toString(): String =
        "OpenFinishPregnancyScreen(source=$source, pregnancyFinishType=$pregnancyFinishType)"
}
