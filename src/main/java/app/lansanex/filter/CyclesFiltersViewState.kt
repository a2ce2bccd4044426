/*
 * Holds the filter list to show as chips and the one to highlight.
 */
package app.lansanex.filter

import kotlinx.collections.immutable.ImmutableList as ContentList

data class CyclesFiltersViewState(
    val filters: ContentList<*>,
    val selectedFilter: CycleFilter,
)
