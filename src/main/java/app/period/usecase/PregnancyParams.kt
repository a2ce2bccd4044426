/*
 * Holds a pregnancy's start date; toString labels it Params.
 */
package app.period.usecase

import java.time.LocalDate

public data class PregnancyParams(
    public val pregnancyStartDate: LocalDate,
) {
    override fun toString(): String = "Params(pregnancyStartDate=$pregnancyStartDate)"
}
