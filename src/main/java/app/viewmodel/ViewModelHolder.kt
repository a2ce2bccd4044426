package app.viewmodel

/** Hands a screen's view model to its composable (the chats tab's ChatsViewModel). */
class ViewModelHolder(val viewModel: Any)
