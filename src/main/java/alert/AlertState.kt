package alert

/** The alert that the calendar's sheet shows instead of the spotting question. */
enum class AlertState {
    DeletePregnancy,
}
