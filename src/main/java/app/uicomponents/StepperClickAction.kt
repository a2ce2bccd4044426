/*
 * Click handler that moves a week selection one step back or forward and reports the result,
 * clamped to the allowed range.
 */
package app.uicomponents

class StepperClickAction(
    private val currentSelection: Int,
    private val weekRange: IntRange,
    private val onSelectionChanged: (Int) -> Unit,
    private val direction: Int,
) : () -> Unit {
    override fun invoke() {
        // A direction of 0 steps back and any other value steps forward; with range 1..40, going
        // back from 1 reports 1 and going forward from 40 reports 40.
        when (direction) {
            0 -> {
                val previous = currentSelection - 1
                onSelectionChanged(
                    if (previous < weekRange.first) weekRange.first
                    else previous
                )
            }
            else -> {
                val next = currentSelection + 1
                onSelectionChanged(
                    if (next > weekRange.last) weekRange.last
                    else next
                )
            }
        }
    }
}
