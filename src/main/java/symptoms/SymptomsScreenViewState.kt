/*
 * Holds the whole symptoms screen state: the selected date (wrapped in StableDate) and its index
 * in displayDates, the nested date selector state, visibility flags for the apply and save
 * buttons, today and focus flags, the temperature unit and an in-progress flag. Equality walks all
 * ten fields in order and stops at the first difference. hashCode folds the same ten fields with
 * the 31 multiplier, so equal states always hash alike.
 */
package symptoms

import app.model2.TemperatureUnit
import kotlinx.collections.immutable.ImmutableList as ContentList

public class SymptomsScreenViewState(
    public val selectedDate: StableDate,
    public val dateSelectorViewState: DateSelectorViewState,
    public val displayDates: ContentList<*>,
    public val selectedDateIndex: Int,
    public val showApplySymptomsButton: Boolean,
    public val showSaveBbtInputButton: Boolean,
    public val isToday: Boolean,
    public val units: TemperatureUnit,
    public val bbtInputFocused: Boolean,
    public val inProgress: Boolean,
) {

    public override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is SymptomsScreenViewState -> false
            selectedDate != other.selectedDate -> false
            // The nested state is compared through DateSelectorViewState.equals, which checks its
            // list contents and page, so a rebuilt but identical selector still counts as equal.
            dateSelectorViewState != other.dateSelectorViewState -> false
            displayDates != other.displayDates -> false
            selectedDateIndex != other.selectedDateIndex -> false
            showApplySymptomsButton != other.showApplySymptomsButton -> false
            showSaveBbtInputButton != other.showSaveBbtInputButton -> false
            isToday != other.isToday -> false
            units != other.units -> false
            bbtInputFocused != other.bbtInputFocused -> false
            inProgress != other.inProgress -> false
            else -> true
        }
    }

    public override fun hashCode(): Int {
        // Each step multiplies by 31 before adding, so field order affects the result, and a
        // reordered field list would change every hash.
        var result = selectedDate.hashCode()
        result = 31 * result + dateSelectorViewState.hashCode()
        result = 31 * result + displayDates.hashCode()
        result = 31 * result + selectedDateIndex.hashCode()
        result = 31 * result + showApplySymptomsButton.hashCode()
        result = 31 * result + showSaveBbtInputButton.hashCode()
        result = 31 * result + isToday.hashCode()
        result = 31 * result + units.hashCode()
        result = 31 * result + bbtInputFocused.hashCode()
        result = 31 * result + inProgress.hashCode()
        return result
    }

    public override fun toString(): String = "$NAME(selectedDate=$selectedDate, dateSelectorViewState=$dateSelectorViewState, " +
        "displayDates=$displayDates, selectedDateIndex=$selectedDateIndex, " +
        "showApplySymptomsButton=$showApplySymptomsButton, showSaveBbtInputButton=$showSaveBbtInputButton, isToday=$isToday, " +
        "units=$units, bbtInputFocused=$bbtInputFocused, inProgress=$inProgress)"

    private companion object {
        private const val NAME = "SymptomsScreenViewState"
    }
}
