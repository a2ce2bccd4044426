package app.user

import app.coroutine2.AppLocalDataSource
import app.cycle4.ContentRepository
import state.ValueProcessor

/**
 * Use case for retrieving content by its name.
 *
 * This use case first attempts to fetch the content from local storage
 * (via [AppLocalDataSource]). If the content is not available locally,
 * it is requested via [ContentRepository.syncContentItem].
 *
 * @param contentRepository Repository that handles content synchronization.
 */
class GetContentUseCase(
  private val contentRepository: ContentRepository,
) : ValueProcessor<String, Any?>() {

  /** Entry point for invoking the use case with a content name. */
  override suspend fun execute(value: String) = getContent(value)

  /**
   * Fetches content by [name] from the local database.
   * If not found locally, requests it from [contentRepository].
   *
   * @param name The name of the content to retrieve.
   * @return The content object or `null` if not found.
   */
  suspend fun getContent(name: String): Any? =
    (contentRepository.dbDataSource as AppLocalDataSource).getMedicalExpertOrNull(name)
      ?: contentRepository.syncContentItem(name)
}
