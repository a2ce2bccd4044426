/*
 * Emits the holder's current selectedDay to its events flow without suspending.
 */
package app.ui.screens

internal class SelectedDayNotifier(
    private val receiver: BundleHolder,
) : () -> Unit {
    override fun invoke() {
        receiver.events.tryEmit(receiver.selectedDay.value)
    }
}
