package chat3

import kotlinx.coroutines.launch

class ChatActionLambda(
    private val viewModel: ChatDetailsViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // The state is read once, and the else branch writes back a copy of this snapshot.
        val snapshot = viewModel.uiState.value
        when(index){
            0 -> {
                viewModel.scheduleHealthLogsSync.schedule()
                viewModel.trackScreenClose(null)
                // trySend does not suspend, and its failure result is ignored, so a full or closed
                // channel drops the route.
                viewModel.actionChannel.trySend(TabRoute.noneRoute)
            }
            1 -> {
                viewModel.analytics.logEvent(
                    key = "chatbot__ai_disclaimer__click",
                    data = mapOf("action" to "agree")
                )
                viewModel.scope.launch(block = AcceptDisclaimer(viewModel))
            }
            2 -> {
                viewModel.analytics.logEvent(
                    key = "chatbot__ai_disclaimer__click",
                    data = mapOf("action" to "decline")
                )
                viewModel.actionChannel.trySend(TabRoute.noneRoute)
            }
            // This branch does exactly the same as index 0.
            3 -> {
                viewModel.scheduleHealthLogsSync.schedule()
                viewModel.trackScreenClose(null)
                viewModel.actionChannel.trySend(TabRoute.noneRoute)
            }
            4 -> {
                viewModel.actionChannel.trySend(
                    OpenArticleWithinScreen(
                        snapshot.chat?.articleId ?: "4gn0RS2qcabQkju3Ml0IWA"
                    )
                )
            }
            5 -> {
                viewModel.sendAction(ChatStopEvent)
            }
            6 -> {
                viewModel.launchWithLoading(
                    block = ChatRestartCoroutine(viewModel, false)
                )
            }
            7 -> {
                // Clearing pendingFeedback is the only effect of this branch.
                viewModel.pendingFeedback.value = null
            }
            8 -> {
                viewModel.launchWithLoading(
                    block = ChatRestartCoroutine(viewModel, true)
                )
            }
            9 -> {
                viewModel.sendAction(ChatStartEvent)
            }
            else -> {
                val questions = viewModel.backlog

                // Offer three random questions only when at least three are available.
                viewModel.uiState.value = snapshot.copy(
                    suggestedQuestions = if (questions.size >= 3) {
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
