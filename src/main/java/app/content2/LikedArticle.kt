/*
 * Preview of a liked article: the overridden preview fields plus a nullable imageUrl and a title,
 * compared by value over all eight constructor fields.
 */
package app.content2

import java.time.LocalDateTime

internal data class LikedArticle(
    override val id: String,
    override val likedAt: LocalDateTime?,
    override val previewTitle: String,
    override val previewTextColor: Int,
    override val previewImageUrl: String,
    val imageUrl: String?,
    override val isPaid: Boolean,
    val title: String,
) : ContentItem(), ContentItem2 {
    /**
     * Labels the output Article rather than the class name.
     */
    override fun toString(): String {
        return "Article(id=$id, likedAt=$likedAt, previewTitle=$previewTitle, previewTextColor=$previewTextColor, previewImageUrl=$previewImageUrl, imageUrl=$imageUrl, isPaid=$isPaid, title=$title)"
    }
}
