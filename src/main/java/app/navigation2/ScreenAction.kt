package app.navigation2

/** What the change-email screens hand to ChangeEmailViewModel.handleAction. */
sealed class ScreenAction
