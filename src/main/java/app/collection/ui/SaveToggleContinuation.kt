/*
 * Flips the saved state of the current collection: it builds a LikedCollection snapshot stamped
 * with the current time, passes it to updateSavedContentStatus, signals saveEvents on adds, then
 * tracks the click as save or unsave.
 */
package app.collection.ui

import app.content2.LikedCollection
import app.content2.SavedContent
import app.cycle.model.ChangeType
import java.time.LocalDateTime

internal suspend fun SaveContentViewModel.toggleSave() {
    // Nothing happens unless the state is Success.
    val collection = (this.savedStatusState.value as? Success)?.collection ?: return
    // Example: isSavingFlow true means the collection is already saved, so the change is DELETED
    // and is tracked as unsave.
    val changeType = if (this.isSavingFlow.value) {
        ChangeType.DELETED
    } else {
        ChangeType.ADDED
    }
    var now = LocalDateTime.now()
    var likedCollection = LikedCollection(collection.id, now, collection.previewTitle, collection.previewTextColor, collection.previewImageUrl, collection.imageUrl, collection.isPaid, collection.title)
    this.updateSavedContentStatus(SavedContent(likedCollection, changeType, false))
    if (changeType == ChangeType.ADDED) {
        // Removals emit no save event.
        this.saveEvents.tryEmit(Unit)
    }
    val type = when (changeType) {
        ChangeType.ADDED -> "save"
        ChangeType.DELETED -> "unsave"
    }
    this.launchWithLoading { trackSaveClick(type) }
}
