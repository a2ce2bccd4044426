/*
 * Sits in front of a downstream FlowCollector and reshapes or drops each value before forwarding
 * it. Kind 0 emits for every cycle. The result is either null or a MedicalInfoViewState that rates
 * cycle and period length against OptionRange's normal ranges. Other kinds can drop values, so
 * downstream may receive fewer items than were emitted upstream.
 */
package calendar.screen

import app.constants.OptionRange
import app.cycle.model.Cycle
import kotlinx.coroutines.flow.FlowCollector
import app.cycle3.MedicalInfoViewState
import app.cycle3.MedicalRangeStatus
import quiz.Symptom
import java.time.LocalDate

/**
 * Kind 0 maps a cycle to its length info (null for the cycle containing today),
 * other kinds pass a value on only if one of its symptoms matches the selected filter.
 */
internal class FilteringCollector(
    private val upstream: FlowCollector<Any?>,
    private val viewModel: CycleDetailsViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val cycle = value as Cycle
                // Today is read on each emit, so a cycle that held today can get length info when
                // it is emitted again on a later date.
                val today = LocalDate.now()
                val lengthInfo = if (cycle.containsDate(today)) {
                    null
                } else {
                    val normalCycleLength = OptionRange.cycleLengthRange
                    val cycleLength = cycle.cycleLength
                    // Both bounds are inclusive. If the range were 21..35, a 20-day cycle would be
                    // Shorter, 35 Normal and 36 Longer.
                    val cycleLengthType = when {
                        cycleLength < normalCycleLength.first -> MedicalRangeStatus.Shorter
                        cycleLength > normalCycleLength.last -> MedicalRangeStatus.Longer
                        else -> MedicalRangeStatus.Normal
                    }
                    val normalPeriodLength = OptionRange.periodLengthRange
                    val periodLength = cycle.menstruationDayCount
                    // Uses the same inclusive rule, applied to the count of menstruation days.
                    val periodLengthType = when {
                        periodLength < normalPeriodLength.first -> MedicalRangeStatus.Shorter
                        periodLength > normalPeriodLength.last -> MedicalRangeStatus.Longer
                        else -> MedicalRangeStatus.Normal
                    }
                    MedicalInfoViewState(cycleLength, cycleLengthType, periodLength, periodLengthType, cycle.isPredicted)
                }
                upstream.emit(lengthInfo)
            }
            else -> {
                // The value must be a Pair whose second element is a list of Symptom. An empty
                // list never matches, so that value is dropped.
                val symptoms = (value as Pair<*, *>).second as List<*>
                // The filter is read at emit time, so values already forwarded or dropped are not
                // checked again after the filter changes.
                val filter = viewModel.symptomsState.value
                if (symptoms.any { filter.matches(it as Symptom) }) {
                    upstream.emit(value)
                }
            }
        }
    }
}
