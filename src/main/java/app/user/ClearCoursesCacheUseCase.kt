/*
 * Returns getLatestSymptomLog from the repository's database source, cast to AppLocalDataSource;
 * any other source type throws ClassCastException.
 */
package app.user

import app.coroutine2.AppLocalDataSource
import app.cycle4.SymptomLogRepository
import state.ContextHolder

class ClearCoursesCacheUseCase(
  private val repository: SymptomLogRepository,
) : ContextHolder() {
  override suspend fun runAsync() = (repository.dbDataSource as AppLocalDataSource).getLatestSymptomLog()
}
