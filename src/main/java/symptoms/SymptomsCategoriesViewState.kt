/*
 * Holds the symptom-categories screen state for one selected date: the category list, an optional
 * user task, future-day and initial-date flags, and an optional first visible item index. Equality
 * compares all six fields. hashCode combines them in declaration order with the 31 multiplier, so
 * any field change produces an unequal state.
 */
package symptoms

import app.cycle.model.UserTask
import kotlinx.collections.immutable.ImmutableList as ContentList
import kotlinx.collections.immutable.persistentListOf
import java.time.LocalDate

public class SymptomsCategoriesViewState(
    public val categories: ContentList<*>,
    public val userTask: UserTask?,
    public val selectedDate: LocalDate,
    public val isFutureDay: Boolean,
    public val initialFirstVisibleItemIndex: Int?,
    public val isInitialDate: Boolean,
) {
    public override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is SymptomsCategoriesViewState -> false
            categories != other.categories -> false
            userTask != other.userTask -> false
            selectedDate != other.selectedDate -> false
            isFutureDay != other.isFutureDay -> false
            initialFirstVisibleItemIndex != other.initialFirstVisibleItemIndex -> false
            isInitialDate != other.isInitialDate -> false
            else -> true
        }
    }

    public override fun hashCode(): Int {
        var result = categories.hashCode()
        // userTask and initialFirstVisibleItemIndex may be null, and both contribute 0 in that
        // case. The first gets 0 through the explicit elvis, the second through Kotlin's nullable
        // hashCode extension.
        result = 31 * result + (userTask?.hashCode() ?: 0)
        result = 31 * result + selectedDate.hashCode()
        result = 31 * result + isFutureDay.hashCode()
        result = 31 * result + initialFirstVisibleItemIndex.hashCode()
        result = 31 * result + isInitialDate.hashCode()
        return result
    }

    public override fun toString(): String = "$NAME(categories=$categories, userTask=$userTask, selectedDate=$selectedDate, " +
        "isFutureDay=$isFutureDay, initialFirstVisibleItemIndex=$initialFirstVisibleItemIndex, isInitialDate=$isInitialDate)"

    public companion object {
        private const val NAME = "SymptomsCategoriesViewState"

        public val DEFAULT: SymptomsCategoriesViewState = SymptomsCategoriesViewState(
            categories = persistentListOf<Nothing>(),
            userTask = null,
            selectedDate = LocalDate.now(),
            isFutureDay = false,
            initialFirstVisibleItemIndex = null,
            isInitialDate = true,
        )
    }
}
