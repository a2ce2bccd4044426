/*
 * Loads one item by its id from the preview repository and returns it unchanged.
 */
package app.user

import state.ValueProcessor
import app.cycle4.PreviewRepository

class GetHighlightUseCase(private val highlightsRepository: PreviewRepository) : ValueProcessor<String, Any?>() {

    override suspend fun execute(id: String) = highlightsRepository.loadItem(id)

}
