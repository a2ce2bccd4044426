/*
 * Marks every symptom as a match, whatever it is.
 */
package app.calendar3

import quiz.Symptom

object AnySymptomMatcher : EntryFilter {
    override fun matches(symptom: Symptom): Boolean = true
}
