package app.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.calendar3.EntryFilter

/**
 * Renders one filter chip in a lazy row as a raw Function4 over the Compose composer. It records
 * whether the item scope or the index changed and skips the body when neither did. Otherwise it
 * draws the chip for items[index], marks it selected when it equals selectedFilter, and keeps its
 * click handler across recompositions.
 */
internal class CalendarFilterItem(
    val items: List<EntryFilter>,
    val selectedFilter: EntryFilter,
    val isCycleAffected: Boolean,
    val onSelect: (EntryFilter) -> Unit,
    val spacing: Float,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Bit 4 means itemScope changed and 2 means it did not; bits 32 and 16 do the same for
        // index, so with both unchanged and 128 passed in, dirty is 146.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Nothing this item depends on has changed, so recomposition can be skipped.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item: EntryFilter = items[index]
            val isSelected: Boolean = item == selectedFilter
            composer.startReplaceGroup(1939978692)
            val invalid = composer.changed(onSelect) or composer.changed(item)
            // The click lambda is rebuilt only on the first pass or when onSelect or the item
            // differ, so otherwise the chip keeps the same handler instance.
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = { onSelect(item) }
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            val filter = androidx.compose.foundation.layout.a_2.i(
                androidx.compose.foundation.layout.e_2.m(Modifier, this.spacing),
                1.05f,
            )
            @Suppress("UNCHECKED_CAST")
            CalendarFilterChip(
                item,
                isSelected,
                this.isCycleAffected,
                onClick as () -> Unit,
                filter,
                composer,
                0,
                0,
            )
        }
    }
}
