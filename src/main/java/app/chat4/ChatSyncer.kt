/*
 * Builds the flow of chat items for the chat screen. Dates from chatFlow feed today's symptom logs
 * and cycle day, which are combined with the user state. Each combined value goes through
 * GatedFlowCollector, which may create the chat or schedule a sync, and then restarts the reading
 * of the stored chats with the welcome chat in front. Those chats are combined with today's
 * content view logs and turned into items on Dispatchers.IO. With transformLatest, a newer date or
 * trigger cancels the inner flow still running for the older one.
 */
package app.chat4

import kotlinx.coroutines.flow.filterNotNull as mapToSuspend
import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import kotlinx.coroutines.flow.flowOn as withContextChecked
import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.work.WorkManager
import app.date.CurrentDateObserver as AnalyticsTracker
import app.chat.model.ChatsRequestParams as ChatPayload
import app.coroutine2.AppLocalDataSource
import app.cycle4.ChatRepository
import app.cycle4.ContentRepository
import app.cycle4.CycleRepository
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import app.cycles.AppForegroundStatusObserver
import app.data.dao.ViewedContentQuery as ContentViewedLogLoader
import app.coroutine2.toDomainRecord
import app.data.model.ContentViewEntity
import quiz.SymptomLog
import java.util.concurrent.Callable
import app.cycle.model.ContentViewedLog
import app.user.CycleSyncLambda
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine as combineTwo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.combine
import app.cycle.model.CycleDay
import java.time.LocalDate
import app.serialization2.DateConverters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import tech.torravel.mia.data.work.SyncChatsWorker

class ChatSyncer(
    val context: Context,
    val chatsRepository: ChatRepository,
    val userRepository: SessionSyncManager,
    val contentRepository: ContentRepository,
    val symptomsRepository: SymptomLogRepository,
    val periodRepository: CycleRepository,
    currentDateObserver: AnalyticsTracker,
    appForegroundStatusObserver: AppForegroundStatusObserver,
) {
    /**
     * Nulls are filtered out before distinctUntilChanged, so leaving and re-entering the
     * foreground on the same day emits nothing new; only a new date while in the foreground does.
     */
    val chatFlow: Flow<LocalDate>

    init {
        val dateFlow = currentDateObserver.observe()
        // Today's date while the app is in the foreground, else null (filtered out below)
        val combinedFlow = combineTwo(dateFlow, appForegroundStatusObserver.isForeground) { date, isForeground -> date.takeIf { isForeground } }
        this.chatFlow = combinedFlow.mapToSuspend().ensureDistinct()
    }

    /** Creates the chat when none is stored yet, otherwise schedules a chat sync. */
    suspend fun scheduleSyncIfNeeded(chatState: ChatPayload?, map: Map<String, Any>) {
        // A null payload returns at once, with no read, no chat creation and no sync.
        val chatId = chatState ?: return
        val source = (chatsRepository.dbDataSource as AppLocalDataSource).observeChats()
        val chatsFlow = source
        // first() takes one snapshot of the stored chats; an empty list means no chat exists yet,
        // so the chat is created from the payload and user parameters instead of syncing.
        val list = chatsFlow.first() as List<*>
        if (list.isEmpty()) {
            chatsRepository.refreshSuggestions(chatId, map)
        } else {
            val worker = SyncChatsWorker.Companion
            val instance = WorkManager.getInstance(context)
            worker.enqueue(instance)
        }
    }

    fun observeChats(params: ProfileParams): Flow<Any?> {
        val scaffoldContext = ChatListLambda(this, 0)
        val dates = this.chatFlow
        // Each new date cancels the forwarding of the previous day's symptom logs and starts
        // forwarding the logs for the new day.
        val contentPaged = dates.transformLatest<LocalDate, Any?> { scaffoldContext(this, it) }
        // The logs are reduced to a set of symptom ids, so a change that keeps the same ids is
        // dropped by the distinct step below.
        val contentResolved = contentPaged.map<Any?, List<Int>> { logs -> (logs as List<SymptomLog>).map { it.symptomId } }
        val contentViewedLogs = contentResolved.map<List<Int>, Set<Int>> { it.toSet() }
        val mapMessagesContinuation = ChatListLambda(this, 1)
        val symptomLogs = dates.transformLatest<LocalDate, Any?> { mapMessagesContinuation(this, it) }
        val seenState = contentViewedLogs.ensureDistinct()
        val seenLogs = symptomLogs.ensureDistinct()
        val userStateFlow = userRepository.observeUserState().ensureDistinct()
        val cycleDays = CycleSyncLambda(1, this)
        // combine emits nothing until all three flows have emitted, then emits again on each
        // change of any of them.
        val combinedCycle = combine(seenState, seenLogs, userStateFlow) { symptoms, day, user -> cycleDays(symptoms, day as Pair<LocalDate?, CycleDay?>, user) }
        val userParams = params.userParameters
        val isInitial = params.enabled
        // Every combined value reaches the downstream collector as a bare Unit, after the optional
        // sync, so the values only act as restart signals.
        val dayItem = flow<Unit> { combinedCycle.collect(GatedFlowCollector(this, isInitial, this@ChatSyncer, userParams)) }
        val fetchChatMessagesContinuation = ChatListLambda(this, 2)
        // Each Unit restarts the observation of stored chats and cancels the one started by the
        // previous signal.
        val chatItems = dayItem.transformLatest<Unit, Any?> { fetchChatMessagesContinuation(this, it) }
        // The date is read once, when observeChats is called, so the view-log window stays on that
        // day for the life of the returned flow.
        val analyticsContext = LocalDate.now()
        val localDataSource = contentRepository.dbDataSource as AppLocalDataSource
        // Content views logged during today, from the first to the last millisecond of the day, in
        // the stored form of viewed_at (DateConverters: the local time read as UTC, epoch millis).
        val startOfDayEpoch = DateConverters.fromLocalDateTime(analyticsContext.atStartOfDay())!!
        val nextDayStartEpoch = DateConverters.fromLocalDateTime(analyticsContext.plusDays(1L).atStartOfDay())!!
        // The query uses <= on both bounds, so one millisecond is taken off the next day's start to
        // keep midnight of tomorrow out.
        val endOfDayEpoch = nextDayStartEpoch - 1L
        val dao = localDataSource.database.contentViewLogDao()
        // The query is acquired for two arguments, and bind indexes 1 and 2 take the start and end
        // in epoch milliseconds.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM content_view_logs_v2 WHERE viewed_at >= ? AND viewed_at <= ?", 2)
        query.bindLong(1, startOfDayEpoch)
        query.bindLong(2, endOfDayEpoch)
        val tables = arrayOf("content_view_logs_v2")
        val loader = ContentViewedLogLoader(dao, query, 0) as Callable<List<ContentViewEntity>>
        // Room re-runs the loader whenever content_view_logs_v2 changes, so new views re-emit the
        // list.
        val viewLogFlow = CoroutinesRoom.createFlow(dao.database, false, tables, loader)
        val contentViewLogsFlow = viewLogFlow.map { logs -> logs.map { it.toDomainRecord() } }
        val itemsLambda = ChatListLambda(this)
        // Both flows must emit before items are built; after that, a change in either rebuilds and
        // re-sorts the whole list.
        val finalFlow = combineTwo<Any?, List<ContentViewedLog>, Any?>(chatItems, contentViewLogsFlow) { chats, logs -> itemsLambda(chats, logs) }
        // flowOn moves all upstream work, including the Room reads and the sync calls, onto the IO
        // dispatcher.
        return finalFlow.withContextChecked(Dispatchers.IO)
    }

    companion object {
        @JvmField
        val mutex: Mutex = Mutex()
    }
}
