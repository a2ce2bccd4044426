/*
 * Pairs a content preview with a ChangeType status and a synced flag, compared by value: equality
 * needs equal previews, statuses and flags, and the hash folds the same three with the 31
 * multiplier.
 */
package app.content2

import app.cycle.model.ChangeType

class SavedContent(
    val contentPreview: ContentItem,
    val status: ChangeType,
    val isSynced: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedContent) return false

        // Uses the preview's own equals, which for the data-class previews compares their fields.
        if (contentPreview != other.contentPreview) return false
        if (status != other.status) return false
        if (isSynced != other.isSynced) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentPreview.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + isSynced.hashCode()
        return result
    }

    override fun toString(): String {
        return "SavedContent(contentPreview=$contentPreview, status=$status, isSynced=$isSynced)"
    }
}
