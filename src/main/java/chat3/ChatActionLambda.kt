/*
 * Turns a fixed integer index into one of several chat-screen actions, so one class can serve as
 * many no-argument click callbacks. Each call reads the view model's UI state once and then, by
 * index, emits a route on the action channel, logs an analytics event, sends a chat event,
 * launches a coroutine, clears pending feedback, or rewrites the suggested questions in that
 * state.
 */
package chat3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatActionLambda(
    private val viewModel: ChatDetailsViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // The state is read once, before the branch. The else branch writes back a copy of this
        // snapshot, so any state change made elsewhere between this read and that write is
        // overwritten.
        val snapshot = viewModel.uiState.value
        when(index){
            // Index 3 runs the same three calls as this branch, in the same order: schedule the
            // sync, record the screen close, then emit the empty route.
            0 -> {
                viewModel.scheduleHealthLogsSync()
                viewModel.trackScreenClose(null)
                // tryEmit does not suspend, and its failure result is ignored, so a full or closed
                // channel drops the route.
                viewModel.actionChannel.tryEmit(TabRoute.noneRoute)
            }
            1 -> {
                viewModel.analyticsManager.trackEvent(
                    "chatbot__ai_disclaimer__click",
                    mapOf("action" to "agree")
                )
                // The disclaimer acceptance runs in the view model's scope after the event is
                // tracked, so invoke returns before it finishes.
                viewModel.scope.launch { AcceptDisclaimer(viewModel).run() }
            }
            2 -> {
                viewModel.analyticsManager.trackEvent(
                    "chatbot__ai_disclaimer__click",
                    mapOf("action" to "decline")
                )
                viewModel.actionChannel.tryEmit(TabRoute.noneRoute)
            }
            3 -> {
                viewModel.scheduleHealthLogsSync()
                viewModel.trackScreenClose(null)
                viewModel.actionChannel.tryEmit(TabRoute.noneRoute)
            }
            4 -> {
                // If the chat or its articleId is null, a fixed fallback article id is used.
                viewModel.actionChannel.tryEmit(
                    OpenArticleWithinScreen(
                        snapshot.chat?.articleId ?: "4gn0RS2qcabQkju3Ml0IWA"
                    )
                )
            }
            5 -> {
                viewModel.sendAction(ChatStopEvent.INSTANCE)
            }
            6 -> {
                // Indexes 6 and 8 differ only in the boolean passed to ChatRestartCoroutine.
                viewModel.launchWithLoading(
                    block = ChatRestartCoroutine(null, viewModel, false) as suspend CoroutineScope.() -> Unit
                )
            }
            7 -> {
                viewModel.pendingFeedback.value = null
            }
            8 -> {
                viewModel.launchWithLoading(
                    block = ChatRestartCoroutine(null, viewModel, true) as suspend CoroutineScope.() -> Unit
                )
            }
            9 -> {
                viewModel.sendAction(ChatStartEvent.INSTANCE)
            }
            else -> {
                // Every index outside 0 to 9, including negative ones, lands here.
                val questions = viewModel.backlog

                // Offer three random questions only when at least three are available.
                viewModel.uiState.value = snapshot.copy(
                    suggestedQuestions = if (questions.size >= 3) {
                        // The backlog is copied to a mutable list first, so the backlog itself is
                        // left unshuffled. For example, a backlog of 5 gives 3 of its entries in
                        // random order, and a backlog of 2 sets suggestions to null.
                        questions
                            .toMutableList()
                            .run {
                                shuffle()
                                take(3)
                            }
                    } else {
                        null
                    }
                )
            }
        }
    }
}
