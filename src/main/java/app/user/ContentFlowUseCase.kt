package app.user

import kotlinx.coroutines.flow.filterNotNull as mapToSuspend
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import app.coroutine2.AppLocalDataSource
import app.cycle4.ContentRepository
import app.ui.util.DispatcherHolder
import app.content2.ArticleContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * Use case для получения флоу текстов.
 *
 * @property contentRepository репозиторий контента.
 */
class ContentFlowUseCase(private val contentRepository: ContentRepository) : FlowProcessor<String, Flow<ArticleContent>>() {
    /**
     * Получать флоу с текстами из хранилища.
     *
     * @return Flow с результатом операции – текстом.
     */
    override fun run(
        params: String
    ): Flow<ArticleContent> = flow {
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
    }.flatMapLatest { flow { emit((contentRepository.dbDataSource as AppLocalDataSource).getArticle(params)) } }.mapToSuspend().distinctUntilChanged().flowOn(
        DispatcherHolder.background
    )

}
