/*
 * Scrolls the month view to the view state's initial month index and records that index in
 * monthState.
 */
package calendar2

import calendar3.CalendarViewState
import androidx.compose.runtime.MutableState as MutableStateHolder

class MonthSyncCoroutine(
    private val selection: CalendarViewState,
    private val monthRepo: ScrollStateHolder,
    private val monthState: MutableStateHolder<Int?>
) {
  suspend fun run() {
    if (selection.calendarData.months.isEmpty()) return
    // Skips the load when that index was already applied; a null state always loads.
    if (monthState.value != null && monthState.value == selection.calendarData.initialMonthIndex) return

    val mode = selection.calendarMode
    val target = selection.calendarData.initialMonthIndex
    monthRepo.loadMonth(mode, target, false)
    monthState.value = target
  }
}
