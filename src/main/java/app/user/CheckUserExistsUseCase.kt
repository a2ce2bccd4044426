package app.user

import app.cycle4.SessionSyncManager
import kotlinx.coroutines.flow.firstOrNull
import state.ContextHolder

/**
 * Returns **true** if the first value of [SessionSyncManager.createPrefsRequest] is **not null**,
 * otherwise **false**.
 */
class CheckUserExistsUseCase(
  private val userRepository: SessionSyncManager,
) : ContextHolder() {

  /**
   * Only the first emission counts, and a flow that completes empty also yields false.
   */
  override suspend fun runAsync(): Boolean = userRepository.createPrefsRequest().firstOrNull() != null
}
