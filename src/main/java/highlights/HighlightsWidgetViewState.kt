/*
 * Holds what a highlights widget shows: a list of highlight previews plus loading and error flags.
 * The companion gives three preset states that all hold an empty list, and callers can compare
 * states by value through the hand-written equals and hashCode.
 */
package highlights

import highlight.HighlightPreview as Highlight
import kotlinx.collections.immutable.ImmutableList as ContentList
import kotlinx.collections.immutable.persistentListOf

class HighlightsWidgetViewState(
    val highlights: ContentList<Highlight>,
    val isLoading: Boolean = false,
    val errorOccurred: Boolean = false,
) {

    /**
     * Fixed to true for every instance and not settable through the constructor, so in equals it
     * can never make two states differ.
     */
    val showSymptomCategoryTag: Boolean = true

    /**
     * DEFAULT, LOADING and ERROR differ only in which flag is set, so each compares unequal to the
     * others.
     */
    companion object {

        val DEFAULT = HighlightsWidgetViewState(
            highlights = persistentListOf(),
            isLoading = false,
            errorOccurred = false,
        )

        val LOADING = HighlightsWidgetViewState(
            highlights = persistentListOf(),
            isLoading = true,
            errorOccurred = false,
        )

        val ERROR = HighlightsWidgetViewState(
            highlights = persistentListOf(),
            isLoading = false,
            errorOccurred = true,
        )
    }

    /**
     * The highlights lists are compared with list equality, so two states holding equal previews
     * in the same order are equal even when they are different list objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighlightsWidgetViewState) return false

        if (highlights != other.highlights) return false
        if (isLoading != other.isLoading) return false
        if (errorOccurred != other.errorOccurred) return false
        if (showSymptomCategoryTag != other.showSymptomCategoryTag) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so equal states always give equal hash codes.
     */
    override fun hashCode(): Int {
        var result = highlights.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + errorOccurred.hashCode()
        result = 31 * result + showSymptomCategoryTag.hashCode()
        return result
    }

    override fun toString(): String {
        return "HighlightsWidgetViewState(" +
            "highlights=$highlights, " +
            "isLoading=$isLoading, " +
            "errorOccurred=$errorOccurred, " +
            "showSymptomCategoryTag=$showSymptomCategoryTag" +
            ")"
    }
}
