/*
 * Delegates computeNext straight to the content repository's performSync.
 */
package app.user

import app.cycle4.ContentRepository
import state.ListState

class SyncContentUseCase(
    private val contentRepository: ContentRepository
) : ListState() {
    override suspend fun computeNext() {
        contentRepository.performSync()
    }
}
