/*
 * An immutable symptom record whose data-class equality also compares the nested
 * conflictedSymptoms and the nullable color.
 */
package quiz

data class Symptom(
    val id: Int,
    val title: String,
    val image: String,
    val description: String,
    val conflictedSymptoms: List<Symptom>,
    val isLogged: Boolean,
    val isEnabled: Boolean,
    val color: Int?
)
