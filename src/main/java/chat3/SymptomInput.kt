/*
 * Chat state holding the list of quiz symptoms offered as input.
 */
package chat3

import quiz.Symptom

data class SymptomInput(val symptoms: List<Symptom>) : ChatState()
