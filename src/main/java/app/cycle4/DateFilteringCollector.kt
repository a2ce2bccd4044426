/*
 * Turns each value from an upstream flow into a value tied to one date and passes it to the
 * downstream collector. The date and the case are fixed at construction, so every emit takes the
 * same branch. Depending on the case, it finds the cycle containing the date or that cycle's
 * matching day, reads a pill-calendar entry, looks the date up in a map, or pairs the date with a
 * nullable day or cycle.
 */
package app.cycle4

import androidx.compose.ui.text.input.TextFieldValue
import app.cycle.model.Cycle
import app.cycle.model.CycleDay
import app.pills.PillCalendar
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that resolves each upstream value against [date] before forwarding it
 * to [downstream]; [caseIndex] selects which resolution is applied.
 */
class DateFilteringCollector(
    private val downstream: FlowCollector<Any?>,
    private val date: LocalDate,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The casts are unchecked, so the upstream flow must emit the type that the chosen case
        // expects; otherwise emit throws ClassCastException.
        when (caseIndex) {
            0 -> {
                // the day matching the date inside the cycle that contains it
                val cycle = (value as List<Cycle>).firstOrNull { it.containsDate(date) }
                // Null is forwarded rather than skipped when no cycle contains the date or the
                // cycle has no day on that date.
                downstream.emit(cycle?.cycleDays?.firstOrNull { it.date == date })
            }
            1 -> downstream.emit((value as List<Cycle>).firstOrNull { it.containsDate(date) })
            2 -> downstream.emit(date to (value as CycleDay?))
            3 -> downstream.emit(date to (value as CycleDay?))
            4 -> downstream.emit(date to (value as CycleDay?))
            5 -> downstream.emit((value as List<Cycle>).firstOrNull { it.containsDate(date) })
            6 -> downstream.emit(date to (value as CycleDay?))
            7 -> downstream.emit((value as PillCalendar).dayInfoFor(date))
            8 -> downstream.emit(date to (value as Cycle?))
            // A missing key yields an empty list, and the else branch likewise falls back to an
            // empty TextFieldValue; that branch handles any caseIndex above 9 or below 0.
            9 -> downstream.emit((value as Map<*, *>)[date] as List<*>? ?: emptyList<Any?>())
            else -> downstream.emit((value as Map<*, *>)[date] as TextFieldValue? ?: TextFieldValue())
        }
    }
}
