/*
 * Turns planner actions into updates of the week view model's selected week and break flag.
 * Choosing a day clears the break and stores that week. Start flips the break flag, and then
 * either selects the week after the pack or clears the selection. End emits the chosen week, or 1
 * if none is set, paired with the break flag on the tick channel.
 */
package app.cycle.planner

import kotlin.math.floor

class SelectionHandler(private val receiver: PillIntakeWeekViewModel) : (NavTypes) -> Unit {

    override fun invoke(action: NavTypes) {
        if (action is SelectDay) {
            this.receiver.onBreakSelected.value = false
            this.receiver.selectedDay.value = action.weekNumber
        } else if (action == DaySelection.Start) {
            // The flip retries until compareAndSet succeeds, so a write made between reading and
            // setting the flag is not lost.
            do {
                val b = this.receiver.onBreakSelected.value
            } while (!this.receiver.onBreakSelected.compareAndSet(b, !(b as Boolean)))
            if (this.receiver.onBreakSelected.value as Boolean) {
                // The break is the week after the pack's days: 21 pack days give floor(21 / 7) + 1 = 4.
                this.receiver.selectedDay.value = floor(receiver.packDays / 7.0f).toInt() + 1
            } else {
                this.receiver.selectedDay.value = null
            }
        } else if (action == DaySelection.End) {
            val weekNumber = this.receiver.selectedDay.value as Int? ?: 1
            this.receiver.tickChannel.tryEmit(
                Pair(
                    weekNumber,
                    receiver.onBreakSelected.value
                )
            )
        }
    }
}
