/*
 * Implements N_2 over an ItemIntervalContent. Method a counts items, b and c map indexes to keys
 * and back through keyIndexMap, d gives content types, and e composes an item by wrapping
 * LazyItemContent. Equality and hash depend only on intervalContent.
 */
package app.pills.ui

import E.N_2
import E.Q
import E.m0_2

class PillsItemProvider(
    val state: ItemListState,
    val intervalContent: ItemIntervalContent,
    val itemScope: ListItemScope,
    keyIndexMap: m0_2
) : N_2 {
    val keyIndexMap: Q = keyIndexMap

    override fun a(): Int {
        return intervalContent.intervalList().b
    }

    override fun b(index: Int): Any? {
        val key = keyIndexMap.b(index)
        // Keys absent from the map fall back to the interval's own key for that index.
        return key ?: intervalContent.getKey(index)
    }

    override fun c(key: Any?): Int {
        return keyIndexMap.c(key)
    }

    override fun d(index: Int): Any? {
        return intervalContent.getContentType(index)
    }

    override fun e(index: Int, key: Any?, composer: X.o_2, changed: Int) {
        val impl = composer as X.s_2
        impl.X(-462424778)
        var flags = if ((changed and 6) == 0) {
            (if (impl.e(index)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (impl.i(key)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            flags = flags or (if (impl.g(this)) 256 else 128)
        }
        if ((flags and 0x93) == 146 && impl.A()) {
            impl.P()
        } else {
            // Key bits move to slot 0xe and index bits to 0x70. For example, changed 0 with e
            // true, i false and g true gives flags 276, which passes 0xc22.
            androidx.compose.foundation.lazy.layout.a_2.b(key, index, state.pinnedItems, f0.d_2.b(-824725566, LazyItemContent(this, index), impl), impl,
                ((flags shr 3) and 0xe) or 0xc00 or ((flags shl 3) and 0x70))
        }
        val scope = impl.t()
        if (scope != null) {
            // Registers a ComposableWrapper built from this provider, index, key and the original
            // changed bits as the scope's d.
            scope.d = ComposableWrapper(this, index, key, changed, 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PillsItemProvider) return false
        return intervalContent == other.intervalContent
    }

    override fun hashCode(): Int {
        return intervalContent.hashCode()
    }
}
