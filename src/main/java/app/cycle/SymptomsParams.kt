/*
 * Holds the symptoms to summarise and whether to keep only logged ones; equality and hashing use
 * both fields, so equal parameters hash alike.
 */
package app.cycle

import quiz.Symptom

class SymptomsParams(
    val symptoms: List<Symptom>,
    val forLoggedOnly: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SymptomsParams) return false
        return forLoggedOnly == other.forLoggedOnly && symptoms == other.symptoms
    }

    override fun hashCode(): Int = symptoms.hashCode() + forLoggedOnly.hashCode() * 31

    override fun toString(): String = "Params(forLoggedOnly=$forLoggedOnly, symptoms=$symptoms)"
}
