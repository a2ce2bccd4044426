/*
 * Pairs one date with the symptom ids logged for it.
 */
package app.cycle.model

import java.time.LocalDate

data class ChatCTAPopupForSymptomsData(
    val date: LocalDate,
    val symptomIds: List<String>
)
