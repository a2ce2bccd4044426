package app.model

/**
 * textId and articleLinkId may be null. title and description hold one text per string key.
 */
data class CategoryApiModel(
    val id: Int,
    val textId: String?,
    val title: Map<String, String>,
    val description: Map<String, String>,
    val type: String,
    val articleLinkId: String?,
    val content: List<Int>
)
