package app.chat2

/**
 * Navigation requested by the chats tab; abstract, not sealed, so that the Java OpenChat extends it.
 */
abstract class ChatsEvent
