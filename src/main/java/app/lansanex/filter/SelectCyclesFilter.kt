/*
 * An intent carrying one CycleFilter, the same type CyclesFilters reports through onFilterSelect.
 */
package app.lansanex.filter

data class SelectCyclesFilter(val filter: CycleFilter) : CyclesIntent
