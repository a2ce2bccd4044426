package highlight

/**
 * A highlight's card on the home screen: what its preview shows, whether it was watched, from
 * which position it is paid, and where its text sits.
 */
data class HighlightPreview(
    val id: String,
    val title: String,
    val previewTitle: String?,
    val previewTextColor: Int,
    val previewImageUrl: String?,
    val previewCardColor: Int,
    val type: HighlightType,
    val watched: Boolean,
    val isAdultContent: Boolean,
    val hasVideoStory: Boolean?,
    val paidFromPosition: Int?,
    val isPaid: Boolean,
    val textPosition: TextPosition,
)
