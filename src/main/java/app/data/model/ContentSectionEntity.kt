/*
 * Describes one content section: id, type, title, index and its content ids.
 */
package app.data.model

data class ContentSectionEntity(
    val sectionId: String,
    val type: String,
    val sectionTitle: String,
    val index: Int,
    val sortingContentIds: List<String>,
)
