package app.mainscreen

/** The Today tab's events for the screen: [OpenPopup] opens the notification permission popup. */
sealed interface MainScreenEvent {
    data object OpenPopup : MainScreenEvent
}
