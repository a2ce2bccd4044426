package app.cycle.planner

import kotlin.math.floor

class SelectionHandler(private val receiver: PillIntakeWeekViewModel) : (CalendarAction) -> Unit {

    override fun invoke(action: CalendarAction) {
        if (action is SelectDay) {
            this.receiver.expanded.value = false
            this.receiver.selectedWeek.value = action.weekNumber
        } else if (action == DaySelection.Start) {
            // Retries until the flip lands, so a change made between the read and compareAndSet is
            // not lost.
            do {
                val b = this.receiver.expanded.value
            } while (!this.receiver.expanded.compareAndSet(b, !(b as Boolean)))
            if (this.receiver.expanded.value as Boolean) {
                // Opens on the start week: startOffset 9 gives floor(9 / 7) + 1 = 2, and offsets 0
                // to 6 give week 1.
                this.receiver.selectedWeek.value = floor(receiver.startOffset / 7.0f).toInt() + 1
            } else {
                this.receiver.selectedWeek.value = null
            }
        } else if (action == DaySelection.End) {
            // With no week selected, week 1 is emitted.
            val weekNumber = this.receiver.selectedWeek.value as Int? ?: 1
            this.receiver.events.emit(
                Pair(
                    weekNumber,
                    receiver.expanded.value
                )
            )
        }
    }
}
