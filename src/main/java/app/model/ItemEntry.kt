package app.model

/**
 * One symptom of the catalogue in the user's language: what ConstantsHolder makes of a
 * ConflictApiModel. mutuallyExclusive holds the ids of the symptoms it conflicts with.
 */
data class ItemEntry(
    val id: Int,
    val title: String,
    val description: String,
    val image: String,
    val color: String,
    val mutuallyExclusive: List<String>
)
