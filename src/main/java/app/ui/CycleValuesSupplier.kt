package app.ui

import androidx.compose.foundation.lazy.LazyListState

internal class CycleValuesSupplier internal constructor(private val cycleState: LazyListState, private val kind: Int) : () -> Any {
    fun visibleValues(): List<*> {
        when (kind) {
            1 -> {
                val state = cycleState.layoutInfo
                val list = state.visibleItemsInfo
                if (list.isEmpty()) {
                    return emptyList<Int>()
                }
                val items = list.toMutableList()
                val last = items.last()
                val limit: Int = state.viewportEndOffset
                val size: Int = state.viewportStartOffset
                // drop a last item reaching past the end and a first item starting before the start
                if (last.offset + last.size > limit + size) {
                    items.removeLast()
                }
                val first = items.firstOrNull()
                if (first != null && first.offset < size) {
                    items.removeFirst()
                }
                return items.map { it.index }
            }
            else -> return cycleState.layoutInfo.visibleItemsInfo
        }
    }

    override fun invoke(): Any = when (kind) {
        // Kind 0 returns the first visible index; every other kind returns the visible values.
        0 -> cycleState.firstVisibleItemIndex
        else -> visibleValues()
    }
}
