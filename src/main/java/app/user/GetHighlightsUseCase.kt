package app.user

import kotlinx.coroutines.flow.Flow
import state.ResourceSource
import app.cycle4.PreviewRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetHighlightsUseCase(private val highlightsRepository: PreviewRepository) : ResourceSource<Flow<Any?>>() {

    /**
     * flowOn moves observeSettings and both maps onto Dispatchers.IO; both maps pass values through
     * unchanged.
     */
    override operator fun invoke() = highlightsRepository.observeSettings()
        .map {
            it
        }
        .map { it }
        .flowOn(Dispatchers.IO)

}
