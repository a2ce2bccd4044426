/*
 * Records a symptom answer as a chat message and logs each earlier answer that is no longer
 * present unchanged.
 */
package chat3

import app.user.DatedCycleDay
import quiz.Symptom
import java.time.LocalDate

internal suspend fun ChatDetailsViewModel.sendReadReceipts(logged: List<Symptom>) {
    addUserMessage(logged.filter { it.isSelected }.map { it.title })
    // With no prior answers, nothing is logged as changed.
    val previous = _uiState.value.userInput?.answers ?: emptyList()
    // Earlier answers that no longer appear with the same id and selection state
    val changed = previous.filter { old ->
        logged.none { it.id == old.id && it.isSelected == old.isSelected }
    }
    // Each changed answer is logged against today's date.
    changed.forEach { option ->
        loggedEvent.invoke(
            DatedCycleDay(
                symptomId = option.id,
                date = LocalDate.now()
            )
        )
    }
    val selected = logged.filter { it.isSelected }
    val details = _uiState.value.userInput?.input?.details
    val question = details?.question
    val multiSelect = details?.multiSelect ?: false
    if (question != null) {
        if (multiSelect) {
            // Multi-select questions store all selected ids; others store only the first.
            deepLinkAnswers[question] = selected.map { it.id }
        } else {
            deepLinkAnswers[question] = selected.first().id
        }
    }
    trackInputClick(logged.filter { it.isSelected }.joinToString(", ") { it.title })
    upsertQueued()
    onMessagesUpdated()
}
