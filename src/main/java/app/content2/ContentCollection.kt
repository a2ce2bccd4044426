/*
 * Describes a collection of content items with its display, expert, paid and adult metadata, and
 * treats two collections as equal only when all eighteen constructor fields match. copy takes a
 * new item list and passes every other field through in constructor order, so the metadata is kept
 * unchanged.
 */
package app.content2

import java.time.LocalDateTime

@Suppress("unused")
class ContentCollection(
    val id: String,
    val collectionTitle: String,
    val content: List<ContentItem>,
    val createdAt: String,
    val description: String,
    val imageUrl: String,
    val isAdultContent: Boolean,
    val isPaid: Boolean,
    val medicalExpert: MedicalExpertPreview?,
    val medicalExpertRole: MedicalExpertRole?,
    val previewImageUrl: String,
    val previewTextColor: Int,
    val previewTitle: String,
    val title: String,
    val type: String,
    val updatedAt: String,
    val variant: String,
    val syncTime: LocalDateTime
) {
    /** This collection with other content. */
    fun copy(content: List<ContentItem>) = ContentCollection(
        id, collectionTitle, content, createdAt, description, imageUrl, isAdultContent, isPaid, medicalExpert,
        medicalExpertRole, previewImageUrl, previewTextColor, previewTitle, title, type, updatedAt, variant, syncTime,
    )

    /**
     * Returns false at the first mismatching field; the identity check first lets a collection
     * equal itself without walking its content list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentCollection) return false

        if (id != other.id) return false
        if (collectionTitle != other.collectionTitle) return false
        // List equality compares sizes and then each item in order with its own equals, so the
        // same items in a different order make the collections unequal.
        if (content != other.content) return false
        if (createdAt != other.createdAt) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (isAdultContent != other.isAdultContent) return false
        if (isPaid != other.isPaid) return false
        if (medicalExpert != other.medicalExpert) return false
        if (medicalExpertRole != other.medicalExpertRole) return false
        if (previewImageUrl != other.previewImageUrl) return false
        if (previewTextColor != other.previewTextColor) return false
        if (previewTitle != other.previewTitle) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (updatedAt != other.updatedAt) return false
        if (variant != other.variant) return false
        if (syncTime != other.syncTime) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 before each addition, and
     * Int overflow wraps. Example: id hash 1 and collectionTitle hash 2 give 31*1+2 = 33 before
     * the next field.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + collectionTitle.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + isAdultContent.hashCode()
        result = 31 * result + isPaid.hashCode()
        // A null expert or role adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (medicalExpert?.hashCode() ?: 0)
        result = 31 * result + (medicalExpertRole?.hashCode() ?: 0)
        result = 31 * result + previewImageUrl.hashCode()
        // previewTextColor is already an Int, so its value is added directly.
        result = 31 * result + previewTextColor
        result = 31 * result + previewTitle.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + variant.hashCode()
        result = 31 * result + syncTime.hashCode()
        return result
    }

    /**
     * Prints every field, including the whole content list through each item's own toString.
     */
    override fun toString(): String {
        return "ContentCollection(id=$id, collectionTitle=$collectionTitle, content=$content, createdAt=$createdAt, description=$description, imageUrl=$imageUrl, isAdultContent=$isAdultContent, isPaid=$isPaid, medicalExpert=$medicalExpert, medicalExpertRole=$medicalExpertRole, previewImageUrl=$previewImageUrl, previewTextColor=$previewTextColor, previewTitle=$previewTitle, title=$title, type=$type, updatedAt=$updatedAt, variant=$variant, syncTime=$syncTime)"
    }
}
