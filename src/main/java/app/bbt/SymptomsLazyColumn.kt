/*
 * Fills a LazyListScope with an optional task header followed by one lazy item per entry of items,
 * each rendered through one shared SymptomsListItem.
 */
package app.bbt

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import kotlinx.collections.immutable.ImmutableList as ContentList
import app.cycle.model.UserTask
import app.items.SymptomsLazyColumnItem
import app.lists.ContentGetter
import app.model2.TemperatureUnit
import symptoms.BbtTrackerViewState
import java.time.LocalDate

internal class SymptomsLazyColumn(
    val viewState: UserTask?,
    val items: ContentList<*>,
    val date: LocalDate,
    val onItemEdit: (Any?) -> Unit,
    val onItemDelete: (Any?) -> Unit,
    val onItemClick: () -> Unit,
    val onItemAction: (Any?) -> Unit,
    val onBbtAction: (Any?) -> Unit,
    val bbtState: BbtTrackerViewState?,
    val temperatureUnit: TemperatureUnit?,
    val onRetry: (Any?) -> Unit,
    val onDateSelected: (Any?) -> Unit,
    val listState: () -> Unit,
    val state: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyColumn: LazyListScope) {
        val task = viewState
        // The header is a separate item, so the index given to each body item counts only entries
        // of items.
        if (task != null) {
            val e = SymptomsLazyColumnItem(17, task, date, onItemEdit)
            lazyColumn.item { e(this, currentComposer, 0) }
        }
        val idGetter = IdGetter
        val q = NavigationLambda.NullResult
        val d1 = items
        val size = d1.size
        // Keys come from IdGetter, which reads Category.id, and content types from NullResult,
        // which returns null for any input; LazyColumn requires the keys it receives to be unique.
        val g = ContentGetter(idGetter, d1, 13)
        val g1 = ContentGetter(q, d1, 14)
        // Arguments bind by position, not by name, so this class's onItemDelete arrives as
        // SymptomsListItem's onItemEdit and the later callbacks shift the same way.
        val u = SymptomsListItem(
            d1, onItemDelete, onItemClick, onItemAction, onBbtAction, bbtState, temperatureUnit, onRetry, onDateSelected, listState, state,
        )
        lazyColumn.items(size, g as (Int) -> Any, g1) { index -> u(this, index, currentComposer, 0) }
    }
}
