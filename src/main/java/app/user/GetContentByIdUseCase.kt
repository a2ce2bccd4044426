package app.user

import app.coroutine2.AppLocalDataSource
import app.cycle4.ContentRepository
import app.content2.ContentItem
import state.ValueProcessor

class GetContentByIdUseCase(
    private val contentRepository: ContentRepository,
) : ValueProcessor<String, ContentItem?>() {

    /**
     * params is the content id; the result is its stored preview, null when none is stored.
     */
    override suspend fun execute(params: String): ContentItem? {
        return (contentRepository.dbDataSource as AppLocalDataSource).getContentPreview(params)
    }
}
