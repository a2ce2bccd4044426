package app.helpers

import quiz.Category
import quiz.Dradario
import quiz.Symptom
import quiz.Symptoms

/**
 * The symptoms a category lists: those of a symptom group or of the pill group; a BBT tracker lists
 * none.
 */
fun extractSource(category: Category): List<Symptom>? = when (category) {
    is Symptoms -> category.symptoms
    is Dradario -> category.symptoms
    else -> null
}
