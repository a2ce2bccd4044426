/*
 * Pairs the week selector's content list with the selected page index. Equality and hash use both,
 * and the list is compared by its elements under the List contract.
 */
package symptoms

import kotlinx.collections.immutable.ImmutableList as ContentList
import kotlinx.collections.immutable.persistentListOf

public class DateSelectorViewState(public val weekSelectorData: ContentList<*>, public val selectorPage: Int) {
    public override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DateSelectorViewState -> false
        weekSelectorData != other.weekSelectorData -> false
        selectorPage != other.selectorPage -> false
        else -> true
    }

    public override fun hashCode(): Int {
        var result = weekSelectorData.hashCode()
        result = 31 * result + selectorPage.hashCode()
        return result
    }

    public override fun toString(): String = "$NAME(weekSelectorData=$weekSelectorData, selectorPage=$selectorPage)"

    public companion object {
        private const val NAME = "DateSelectorViewState"

        /**
         * DEFAULT starts on page 0 with an empty persistent list. The list is typed Nothing so it
         * fits the star-projected list type.
         */
        public val DEFAULT: DateSelectorViewState = DateSelectorViewState(persistentListOf<Nothing>(), 0)
    }
}
