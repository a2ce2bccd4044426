/*
 * Wraps the single pill-type navigation argument with value semantics: equals and hashCode both
 * depend only on initialType.
 */
package app.navigation3

import app.pills.PillType

class InitialTypeArgs(public final val initialType: PillType) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InitialTypeArgs) {
            return false
        }
        return initialType == other.initialType
    }

    override fun hashCode(): Int = initialType.hashCode()

    override fun toString(): String = "NavArgs(initialType=" + initialType + ")"
}
