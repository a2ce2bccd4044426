/*
 * Plain value holder for a pregnancy's progress, dates and fruit image URL.
 */
package pregnancy2

import java.time.LocalDate

data class OBPregnancyDetails(
    val week: Int,
    val day: Int,
    val trimester: Int,
    val startDate: LocalDate,
    val dueDate: LocalDate,
    val fruitImageUrl: String
)
