/*
 * Wraps a LocalDate in its own type whose equality, hashCode and toString all delegate to that
 * date, so two wrappers of the same day compare equal.
 */
package symptoms

import java.time.LocalDate

public class StableDate(public val date: LocalDate) {
    public override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is StableDate -> false
        date != other.date -> false
        else -> true
    }

    public override fun hashCode(): Int = date.hashCode()

    public override fun toString(): String = "$NAME(date=$date)"

    private companion object {
        private const val NAME = "StableDate"
    }
}
