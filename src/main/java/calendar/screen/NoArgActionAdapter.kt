/*
 * Turns a no-argument UI action into view model events. Kind 0 sends the close-screen event. Any
 * other kind sends an open-calendar-in-edit-mode event and then logs a click for analytics.
 */
package calendar.screen

internal class NoArgActionAdapter(
    private val kind: Int,
    private val receiver: CycleDetailsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> receiver.cycleEventChannel.trySend(CloseScreenEvent)
            else -> {
                receiver.cycleEventChannel.trySend(OpenCalendarInEditModeEvent())
                receiver.logEvent("cycle_report__log_cycle__click")
            }
        }
    }
}
