/*
 * Holds the source, initialDate and optional anchorSymptomId that SymptomsDestination encodes into
 * its route and parses back.
 */
package app.navigation3

import java.time.LocalDate

data class SymptomsScreenArgs(
    val source: String,
    val initialDate: LocalDate,
    val anchorSymptomId: Int?,
) {
    override fun toString() =
        "NavArgs(source=$source, initialDate=$initialDate, anchorSymptomId=$anchorSymptomId)"
}
