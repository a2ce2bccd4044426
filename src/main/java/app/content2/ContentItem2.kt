package app.content2

/**
 * The preview card of a content item that the app can show.
 */
sealed interface ContentItem2 {
    val id: String
    val previewTitle: String?
    val previewTextColor: Int
    val previewImageUrl: String?
    val isPaid: Boolean
}
