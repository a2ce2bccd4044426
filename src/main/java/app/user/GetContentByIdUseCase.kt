package app.user

import app.coroutine2.AppLocalDataSource
import app.cycle4.ContentRepository
import kotlinx.coroutines.flow.Flow
import state.ValueProcessor

internal class GetContentByIdUseCase(
    private val contentRepository: ContentRepository,
) : ValueProcessor<String, Flow<List<ContentPreviewModel>>>() {

    /**
     * params is the content id; the result is the local data source's flow for that id.
     */
    override suspend fun execute(params: String): Flow<List<ContentPreviewModel>> {
        return (contentRepository.dbSource as AppLocalDataSource).getContentById(params)
    }
}
