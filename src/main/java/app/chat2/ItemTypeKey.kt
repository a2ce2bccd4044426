package app.chat2

// Crossfade content key: states of the same class share one slot
val ItemTypeKey = { it: ChatsUiState -> it::class }
