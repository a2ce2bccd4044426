/*
 * Holds the symptom ids that SymptomsLoader reads logs for.
 */
package app.user

class SymptomQuery(val symptomIds: List<Int>)
