/*
 * Input for SymptomMapUseCase: the day to look up and its symptom ids.
 */
package app.cycle

import java.time.LocalDate

class SymptomsDateParams(
    val date: LocalDate,
    val symptomIds: List<Int>
)
