/*
 * Holds the chats tab state as a StateFlow that starts at DayItem and is exposed read-only through
 * chatsStateView. UI events are pushed into refreshEvents, and debouncedEvents is built from it
 * with a 1000 ms period for the screen to collect. createContentFlow merges cycles, the current
 * day's symptoms and the chat list into one ContentState stream. Construction runs
 * ChatLoadAction(1, this) straight away.
 */
package app.chat2

import analytics.AnalyticsManager
import base.LoadingViewModel
import app.chat.model.ChatItem
import app.chat4.ChatSyncer
import app.chat4.CycleAnalyticsContextUseCase
import app.chat4.ProfileParams
import app.compose.util.createPeriodicFlow
import app.cycle.CycleSymptomsFlowUseCase
import app.user.PeriodFlowProvider
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.collections.immutable.toImmutableList

class ChatsViewModel(
    private val getChatsFlow: ChatSyncer,
    private val getCyclesUseCase: PeriodFlowProvider,
    internal val getUserParametersForChatFeature: CycleAnalyticsContextUseCase,
    private val getLoggedSymptomsUseCase: CycleSymptomsFlowUseCase,
    val analyticsManager: AnalyticsManager,
) : LoadingViewModel() {
    // Храним последнее состояние контента
    internal val chatsState = MutableStateFlow<ChatsUiState>(DayItem)
    /**
     * Read-only view for the UI; only this class and its ChatsFlowCollector write chatsState.
     */
    val chatsStateView = chatsState.asStateFlow()

    /**
     * With one extra buffer slot and no replay, tryEmit does not suspend, and it returns false
     * only while a subscriber still has the buffered event pending.
     */
    val refreshEvents = MutableSharedFlow<ChatsEvent>(extraBufferCapacity = 1)
    val debouncedEvents = refreshEvents.createPeriodicFlow(1000L)

    init {
        ChatLoadAction(1, this)()
    }

    /**
     * The date is fixed when this is called, so the symptoms stay those of that day; combine emits
     * only after all three sources have emitted, then on any change. For chats whose read flags
     * are false, true, false, unreadContentCount is 2. An upstream error ends the flow without
     * emitting further.
     */
    internal fun createContentFlow(parameters: Map<String, Any>): Flow<ContentState> {
        val date = LocalDate.now()

        val chatsFlow = (getChatsFlow.observeChats(ProfileParams(parameters, false)) as Flow<List<ChatItem>>)
            .distinctUntilChanged()
        val cyclesFlow = getCyclesUseCase()

        return combine(
            cyclesFlow,
            getLoggedSymptomsUseCase.observeSymptoms(date) as Flow<List<*>>,
            chatsFlow,
        ) { cycles, symptoms, chats ->
            ContentState(
                content = chats.toImmutableList(),
                isAnyCycleLogged = cycles.isNotEmpty(),
                isAnySymptomLogged = symptoms.isNotEmpty(),
                unreadContentCount = chats.count { !it.isRead },
            )
        }
            .catch { }
            .flowOn(Dispatchers.IO)
    }
}
