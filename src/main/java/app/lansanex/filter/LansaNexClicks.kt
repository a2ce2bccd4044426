package app.lansanex.filter

/**
 * Taps on the cycles history screen that only send analytics, or open the calendar.
 */
enum class LansaNexClicks : CyclesIntent { CycleDynamics, LogMorePeriods }

/**
 * Navigation to the calendar, to log periods.
 */
object OpenCalendar : CyclesNavigation

/**
 * Sees each navigation intent of LansaNexViewModel before the screen gets it. Written from its one
 * caller: the intents carry everything the screen needs, so it passes them on unchanged.
 */
internal class NavigationActionHandler(private val viewModel: LansaNexViewModel) {
    fun run(intent: CyclesIntent) = intent
}
