/*
 * Routes each screen action. A week change updates the selected week and logs how it compares with
 * the pregnancy's current week. A close logs a click and emits a close event.
 */
package app.uicomponents

class ScreenActionHandler(private val receiver: PregnancyViewModel) : (CacheHolderA) -> Unit {
    override fun invoke(action: CacheHolderA) {
        when (action) {
            is ChatOpenedEvent -> {
                val week = action.week
                receiver.launchWithLoading { WeekSelectionUpdater(receiver, week) }
                // For example, choosing week 12 when the current week is 20 logs "past". With no
                // pregnancy, any week above 0 logs "future".
                val currentWeek = receiver.activePregnancy?.week ?: 0
                val param = when {
                    week > currentWeek -> "future"
                    week < currentWeek -> "past"
                    else -> "current"
                }
                receiver.trackEvent("fruit__week__changed", "action" to param)
            }

            CalendarViewModel2 -> {
                receiver.trackEvent("fruit__close__click")
                receiver.eventChannel.tryEmit(CloseEvent)
            }
        }
    }
}
