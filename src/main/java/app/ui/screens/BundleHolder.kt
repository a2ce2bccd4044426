package app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cycles.SelectableItem
import app.pills.PillType
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The intake start day screen's state (written from its callers; di2's ViewModelDefinitions 22
 * builds it as `WeekPickerViewModel(initialWeek, pillType, startPillWeekNumber)`): the picked
 * weekday among the week's days, the pack's days from it, and the picked day sent on continue.
 * [count] is the pack of a 91-pill regimen (the third holds the placebo week).
 */
class BundleHolder(initialWeek: DayOfWeek?, val pillType: PillType?, val count: Int?) : ViewModel() {
    private val weekStart = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val selectedDay = MutableStateFlow(initialWeek ?: weekStart)
    val firstDayOfWeek: DayOfWeek get() = selectedDay.value
    val events = MutableSharedFlow<DayOfWeek>(extraBufferCapacity = 1)

    @Suppress("UNCHECKED_CAST")
    val daySelection = selectedDay.map { day ->
        StartDayViewState(
            (0L until 7L).map { weekStart.plus(it) }.map { SelectableItem(it, it == day) },
            WeekStartResolver(this, 1)() as List<DayOfWeek>,
            WeekStartResolver(this, 0)() as Int,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, StartDayViewState.Empty)

    val updateSelectedDay: (DayOfWeek) -> Unit = DaySelectionHandler(this)
    val onContinueClick: () -> Unit = SelectedDayNotifier(this)
}
