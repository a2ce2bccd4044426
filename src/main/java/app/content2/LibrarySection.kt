package app.content2

/** UI model to display a section with its title and content items */
data class LibrarySection(
    val id: String,
    val content: List<ContentItem2>,
    val type: String,
    val sectionTitle: String
)
