/*
 * Writes each chosen weekday into the holder's selectedDay state, replacing the previous value.
 */
package app.ui.screens

import java.time.DayOfWeek

internal class DaySelectionHandler(
    private val receiver: BundleHolder,
) : (DayOfWeek) -> Unit {
    override fun invoke(it: DayOfWeek) {
        receiver.selectedDay.value = it
    }
}
