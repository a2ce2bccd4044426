package app.user

import kotlinx.coroutines.flow.Flow
import state.ResourceSource
import app.cycle4.PreviewRepository
import app.util2.mapSqlIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetHighlightsUseCase(private val highlightsRepository: PreviewRepository) : ResourceSource<Flow<Any?>>() {

    /**
     * flowOn moves observeSettings and mapSqlIO onto Dispatchers.IO; both maps pass values through
     * unchanged.
     */
    override operator fun invoke() = highlightsRepository.observeSettings()
        .mapSqlIO {
            it
        }
        .map { it }
        .flowOn(Dispatchers.IO)

}
