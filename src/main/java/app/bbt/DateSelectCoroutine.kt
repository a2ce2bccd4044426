/*
 * Saves or clears the BBT value for the currently selected date, using the per-date text held in
 * the view model. When shouldSync is true, both the removal path and the save path end by running
 * the apply analytics under launchWithLoading.
 */
package app.bbt

import app.user.TemperatureParams
import temperature.Temperature
import app.model2.TemperatureUnit

// Saves the entered BBT value for the selected date, or removes the log when the input is empty
class DateSelectCoroutine(private val viewModel: SymptomsLogViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(shouldSync: Boolean) {
        val date = viewModel.selectedDate.value
        val bbtText = viewModel.bbtValuesByDate.value[date]?.text
        
        // A missing entry for the date and empty text both take the removal path, and the apply
        // analytics then report 0.0.
        if (bbtText.isNullOrEmpty()) {
            // Remove BBT log for this date
            viewModel.removeBbtLogAtDate.withDispatcher(date)
            if (shouldSync) {
                viewModel.launchWithLoading(Vb.U_2.b) {
                    BbtApplyCoroutine(viewModel, 0.0f).invoke(this)
                }
            }
            return
        }
        
        val unit = viewModel.temperatureUnitState.value
        // Text that does not parse, or a value outside the range, returns without a message and
        // leaves the stored log and the cache unchanged.
        val value = viewModel.parseBbtValue(bbtText) ?: return
        
        if (!viewModel.isBbtValueInRange(value, unit)) {
            return
        }

        val temperature = if (unit == TemperatureUnit.Metric) {
            Temperature(value, 0)
        } else {
            Temperature(value, 1)
        }

        // This runs before the cache update, so the cache stores the reformatted text and not the
        // raw input.
        viewModel.setBbtValue(viewModel.formatBbtValue(value), date)
        viewModel.addBbtLogForDate.withDispatcher(TemperatureParams(temperature, date))
        
        // Update cache
        viewModel.bbtValuesCache[date] = viewModel.bbtValuesByDate.value[date]?.text ?: ""
        viewModel.shouldShowTooltip = true
        
        if (shouldSync) {
            viewModel.launchWithLoading(Vb.U_2.b) {
                BbtApplyCoroutine(viewModel, temperature.value).invoke(this)
            }
        }
    }
}
