/*
 * Runs two home-content steps picked by mode: runCase streams the cycle day of a date (mode 0) or
 * the stored content sections (any other mode), and runForPair decides whether a new content
 * request is due. HomeFlowUseCase creates one instance per step.
 */
package home

import kotlinx.coroutines.flow.emitAll
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.auth.model.UserProfile
import app.content2.ContentRequestParams
import app.coroutine2.AppLocalDataSource
import app.coroutine2.IndexedCollector
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.cycle4.DateFetchFlow
import app.data.dao.ContentQuery
import kotlinx.coroutines.flow.first as lastElement
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.FlowCollector

class ContentSectionCoroutine(private val mode: Int, private val useCase: HomeFlowUseCase) {

    /**
     * Mode 0 needs value to be a LocalDate, or the cast throws; other modes ignore value.
     */
    suspend fun runCase(collector: FlowCollector<Any?>, value: Any?) {
        when (mode) {
            0 -> {
                val date = value as LocalDate
                val currentCycleDay = useCase.periodRepository.observeDay(date)
                collector.emitAll(DateFetchFlow(currentCycleDay, date, 6))
            }
            else -> {
                // Observes all content sections straight from the database
                val localDataSource = useCase.contentRepository.dbDataSource as AppLocalDataSource
                val contentDao = localDataSource.database.contentPreviewLoader()
                // The second argument is the bind-argument count, zero because the query has no
                // parameters.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM content_section_v2", 0)
                val tableNames = arrayOf("section_to_content_join", "content_previews", "content_section_v2")
                // Room re-runs the query whenever any of the three tables changes; true runs each
                // read inside a transaction.
                val sections = CoroutinesRoom.createFlow(
                    contentDao.database,
                    true,
                    tableNames,
                    ContentQuery(contentDao, query, 1)
                )
                collector.emitAll(IndexedCollector(sections, localDataSource, 8))
            }
        }
    }

    suspend fun runForPair(pair: Pair<LocalDate, CycleDay?>, user: UserProfile): ContentRequestParams? {
        val date = pair.first
        val day = pair.second
        // Takes the first value of the stored-request flow, the last saved request, or null if
        // none was saved.
        val lastContentRequest = ObserveContentUseCase(useCase.contentRepository)().lastElement()
        val isAdult = user.age < 16
        val userGoal = user.mainUserGoal
        val cyclePhase = day?.phase ?: CycleDayType.None
        val funnelTopic = user.nickname
        val now = LocalDateTime.now()
        val request = ContentRequestParams(
            isAdult,
            userGoal,
            cyclePhase,
            funnelTopic,
            now
        )
        // A new request is only needed when an input changed or the last one is at least a day old
        if (lastContentRequest == null ||
            (isAdult != lastContentRequest.excludeAdultContent) ||
            (cyclePhase != lastContentRequest.cyclePhase) ||
            (userGoal != lastContentRequest.userGoal) ||
            (funnelTopic != lastContentRequest.funnelTopic) ||
            (ChronoUnit.HOURS.between(lastContentRequest.requestTime, now)) >= 24
        ) {
            // Example: with a last request at 08:00 yesterday and now 09:00 today, HOURS.between
            // gives 25, so a request is returned even with unchanged inputs; at 07:00 it gives 23,
            // and null is returned.
            return request
        } else {
            return null
        }
    }

}
