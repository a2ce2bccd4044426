package app.navigation

/** Opens the subscription cancellation feedback screen (a cancellation push was tapped). */
data object ChangeEmailUiState : NavigationEvent
