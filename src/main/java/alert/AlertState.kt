package alert

/** The alerts of a screen: the calendar's sheet shows DeletePregnancy instead of the spotting question, the chat asks RestartChat before it starts over. */
enum class AlertState {
    DeletePregnancy,
    RestartChat,
}
