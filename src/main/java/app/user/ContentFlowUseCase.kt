package app.user

import kotlinx.coroutines.flow.filterNotNull as mapToSuspend
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import app.coroutine2.AppLocalDataSource
import app.cycle4.ContentRepository
import engine.ContentFetchLambda
import app.ui.util.DispatcherHolder
import app.util2.channelFlowOf
import app.util2.flatMapLatestOf
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import state.ThemeAttrs

/**
 * Use case для получения флоу текстов.
 *
 * @property contentRepository репозиторий контента.
 */
class ContentFlowUseCase(private val contentRepository: ContentRepository) : ThemeAttrs() {
    /**
     * Получать флоу с текстами из хранилища.
     *
     * @return Flow с результатом операции – текстом.
     */
    fun loadContent(
        params: String
    ) = channelFlowOf {
        // The cached article decides whether a refresh from the repository is attempted.
        val dataSource = (contentRepository.dbDataSource as AppLocalDataSource).getArticle(params)
        // Данные обновляются, если их нет или они старше 14 дней
        if (dataSource == null || ChronoUnit.DAYS.between(
                dataSource.syncTime,
                LocalDateTime.now()
            ) >= 14
        ) {
            // A failed refresh is ignored when an older copy exists, so stale content is still
            // served; with nothing cached the error propagates.
            try {
                contentRepository.cacheContentItem(params)
            } catch (e: Exception) {
                if (dataSource == null) throw e
            }
        }
        // One trigger after the refresh attempt; the downstream lambda then loads content for
        // params on the background dispatcher.
        emit(Unit)
    }.flatMapLatestOf(ContentFetchLambda(null, this, params, 5)).mapToSuspend().distinctUntilChanged().flowOn(
        DispatcherHolder.background
    )

}
