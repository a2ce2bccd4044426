package app.user

import app.cycle4.PreviewRepository
import state.ValueProcessor

/**
 * A use case that fetches highlights for the given value from [PreviewRepository].
 *
 * @property highlightsRepository A repository that provides access to highlights.
 */
class GetHighlightsUseCase2(private val highlightsRepository: PreviewRepository) :
    ValueProcessor<String, Any?>() {

  /**
   * Executes the use case with the given value.
   *
   * @param value The value passed to [PreviewRepository.fetchHighlight].
   * @return The result of [PreviewRepository.fetchHighlight].
   */
  override suspend fun execute(value: String) = highlightsRepository.fetchHighlight(value)
}
