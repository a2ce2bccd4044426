/*
 * Loads one highlight by its string key from the preview repository and passes a null result
 * through unchanged.
 */
package app.user

import app.cycle4.PreviewRepository
import app.data.model.HighlightInfo as Highlight
import state.ValueProcessor

class HighlightsUseCase(private val highlightsRepository: PreviewRepository) :
    ValueProcessor<String, Highlight?>() {
    override suspend fun execute(param: String): Highlight? {
                return highlightsRepository.loadItem(param)
    }
}
