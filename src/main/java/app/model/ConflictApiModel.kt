/*
 * Holds one conflict's keyed title and description texts, its image URL, its colour and the ids of
 * conflicting symptoms.
 */
package app.model

class ConflictApiModel (
    val id: Int,
    val title: Map<String, String>,
    val description: Map<String, String>,
    val imageUrl: String,
    val color: String,
    val conflictedSymptomIds: List<String>
)
