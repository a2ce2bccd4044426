/*
 * Groups an ordered list of content items under a typed, titled section with its own index.
 */
package app.content2

data class ContentSection(
    val id: String,
    val content: List<ContentItem>,
    val type: String,
    val sectionTitle: String,
    val index: Int,
)
