package app.user

import app.cycle4.PreviewRepository
import app.domain.UseCase

class GetHighlightUseCase(private val highlightsRepository: PreviewRepository) : UseCase<String, Any?>() {

    /**
     * Returns whatever getHighlight yields for the id, unmodified.
     */
    override suspend operator fun invoke(id: String) = highlightsRepository.getHighlight(id)

}
