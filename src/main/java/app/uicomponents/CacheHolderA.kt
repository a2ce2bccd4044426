package app.uicomponents

/** Actions of the pregnancy details screen. */
sealed interface CacheHolderA

/** The user picked [week]. */
data class ChatOpenedEvent(val week: Int) : CacheHolderA

/** The user tapped close. */
object CalendarViewModel2 : CacheHolderA
