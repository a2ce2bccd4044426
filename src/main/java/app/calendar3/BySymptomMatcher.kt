/*
 * Matches a symptom by id and carries an amount; the amount appears in toString only.
 */
package app.calendar3

import quiz.Symptom

data class BySymptomMatcher(val symptom: Symptom, val amount: Int) : EntryFilter {
    override fun matches(symptom: Symptom): Boolean = this.symptom.id == symptom.id

    // Equality only looks at the symptom's id, not at the amount
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BySymptomMatcher) return false
        return symptom.id == other.symptom.id
    }

    /**
     * Hashes the id alone to agree with equals, so a set holds one matcher per symptom id whatever
     * its amount.
     */
    override fun hashCode(): Int = symptom.id.hashCode()

    override fun toString(): String = "BySymptom(symptom=$symptom, amount=$amount)"
}
