package app.chat2

import app.chat.model.ChatItem

// Lazy list key: the chat id
val ChatIdSelector = { _: Int, it: Any -> (it as ChatItem).message.id }
