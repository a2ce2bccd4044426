package app.navigation2

/** What ChangeEmailViewModel sends its screens (its debounced events). */
sealed class ChangeEmailEvent {
    data object Back : ChangeEmailEvent()
    data object SignIn : ChangeEmailEvent()
    data object ResetPass : ChangeEmailEvent()
}
