/*
 * Renders one row of the symptoms list by looking up the entry at the given index and choosing a
 * composable by its runtime type: Symptoms, Dradario or BbtTracker, with any other type left as an
 * empty group. Before that, it works out which of its own arguments changed, so the row can be
 * skipped when the composer allows it. The BbtTracker row wraps DecimalField with a size listener
 * and a remembered setter for listState.
 */
package app.bbt

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import kotlinx.collections.immutable.ImmutableList as ContentList
import app.decimal.DecimalField
import app.decimal.SymptomComponents
import app.compose.util.content
import app.model2.TemperatureUnit
import app.mainscreen.StateSetterLambda
import quiz.BbtTracker
import quiz.Dradario
import quiz.Symptoms
import symptoms.BbtTrackerViewState

internal class SymptomsListItem(
    val items: ContentList<*>,
    val onItemEdit: (Any?) -> Unit,
    val onItemDelete: () -> Unit,
    val onItemClick: (Any?) -> Unit,
    val onItemAction: (Any?) -> Unit,
    val bbtState: BbtTrackerViewState?,
    val temperatureUnit: TemperatureUnit?,
    val onBbtAction: (Any?) -> Unit,
    val onDateSelected: (Any?) -> Unit,
    val onRetry: () -> Unit,
    val listState: MutableState<Boolean>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Mark which of the scope and index arguments changed since the last composition
        var dirty = changed
        // Bits under mask 6 describe scope: when the caller left them unset, 4 means changed and 2
        // unchanged. Index uses mask 0x30 the same way with 32 and 16, so changed 0 with both
        // unchanged gives dirty 18.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping also needs bit 128, which only the caller's changed word can supply.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An index outside items throws from the list lookup.
            val item = items[index]
            when (item) {
                is Symptoms -> {
                    // Each branch opens a group with its own key, so Compose can tell the branches
                    // apart when the entry type at an index changes.
                    composer.startReplaceableGroup(253943077)
                    composer.content { SymptomComponents.SymptomCategoryCard(item, onItemEdit) }
                    composer.endReplaceableGroup()
                }
                is Dradario -> {
                    composer.startReplaceableGroup(253943339)
                    composer.content { SymptomComponents.SymptomCategoryWithSettings(item, onItemEdit, onItemDelete, onItemClick) }
                    composer.endReplaceableGroup()
                }
                is BbtTracker -> {
                    composer.startReplaceableGroup(253944281)
                    val modifier = Modifier
                    composer.startReplaceableGroup(253944302)
                    val function1 = onItemAction
                    val invalid = composer.changed(function1)
                    val value = composer.rememberedValue()
                    val empty = Composer.Empty
                    // The listener is the current onItemAction when it changed or the slot holds
                    // nothing, and otherwise the slot's remembered value, cast to a size callback.
                    val function = (if (invalid || value === empty) function1 else value) as (IntSize) -> Unit
                    composer.endReplaceableGroup()
                    val r = modifier.onSizeChanged(function)
                    composer.startReplaceableGroup(253944022)
                    // Created once and remembered without a key, so the setter keeps the listState
                    // captured on this row's first composition.
                    var stateSetter = composer.rememberedValue()
                    if (stateSetter === empty) {
                        stateSetter = StateSetterLambda(listState as MutableState<Any?>, 19)
                        composer.updateRememberedValue(stateSetter)
                    }
                    val function1b = stateSetter as (Any?) -> Unit
                    composer.endReplaceableGroup()
                    DecimalField(
                        bbtState, temperatureUnit, onBbtAction, onDateSelected, function1b, onRetry, r, composer, 24576, 0,
                    )
                    composer.endReplaceableGroup()
                }
                else -> {
                    composer.startReplaceableGroup(253944465)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
