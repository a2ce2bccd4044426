/*
 * Its computeNext step hands the whole job to the content repository in one suspending call, with
 * no error handling.
 */
package app.user

import app.cycle4.ContentRepository
import state.ListState

/**
  Marks all content as viewed.
 */
class ClearContentUseCase(
    private val contentRepository: ContentRepository
) : ListState() {

    override suspend fun computeNext() {
        contentRepository.markContentAsViewed()
    }
}
