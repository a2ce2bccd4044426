/*
 * Preview of a liked collection, shaped like LikedArticle except that imageUrl cannot be null; as
 * a data class it compares by value over all eight fields.
 */
package app.content2

import java.time.LocalDateTime

internal data class LikedCollection(
    override val id: String,
    override val likedAt: LocalDateTime?,
    override val previewTitle: String,
    override val previewTextColor: Int,
    override val previewImageUrl: String,
    val imageUrl: String,
    override val isPaid: Boolean,
    val title: String,
) : ContentItem(), ContentItem2 {
    /**
     * Printed with the label Collection.
     */
    override fun toString(): String {
        return "Collection(id=$id, likedAt=$likedAt, previewTitle=$previewTitle, previewTextColor=$previewTextColor, previewImageUrl=$previewImageUrl, imageUrl=$imageUrl, isPaid=$isPaid, title=$title)"
    }
}
