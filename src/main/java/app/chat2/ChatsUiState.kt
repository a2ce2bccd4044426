package app.chat2

/** The chats tab's state: DayItem (the skeleton) until the chats load, then ContentState. */
sealed class ChatsUiState

/** The loading state, shown as a skeleton. */
object DayItem : ChatsUiState()
