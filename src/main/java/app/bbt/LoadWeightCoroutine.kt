/*
 * Loads a day's BBT value once: a date already in bbtValuesByDate is skipped; otherwise a found
 * value is formatted, scheduled for health-log sync and cached as text, while a missing one
 * schedules an empty field.
 */
package app.bbt

import androidx.compose.ui.text.input.TextFieldValue
import java.time.LocalDate

private suspend fun loadWeight(
    date: LocalDate,
    viewModel: SymptomsLogViewModel,
) {
    if (viewModel.bbtValuesByDate.value.containsKey(date)) return

    val weight = viewModel.getBbtValueByDate.withDispatcher(date)
    val text = weight?.value?.let {
        val textValue = viewModel.formatBbtValue(it)
        viewModel.scheduleHealthLogsSync(textValue, date)
        textValue.text
    }

    if (text != null) {
        viewModel.bbtValuesCache[date] = text
    } else {
        viewModel.scheduleHealthLogsSync(TextFieldValue(), date)
    }
}
