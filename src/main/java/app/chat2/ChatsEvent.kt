package app.chat2

/**
 * Navigation requested by the chats tab.
 */
sealed class ChatsEvent
