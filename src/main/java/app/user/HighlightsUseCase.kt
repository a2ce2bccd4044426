package app.user

import app.cycle4.PreviewRepository
import state.ValueProcessor

class HighlightsUseCase(private val highlightsRepository: PreviewRepository) :
    ValueProcessor<String?, List<Highlight?>?>() {
    override suspend fun execute(param: String?): List<Highlight> {
        // A null param is forwarded to loadItem unchanged.
        return highlightsRepository.loadItem(param)
    }
}
