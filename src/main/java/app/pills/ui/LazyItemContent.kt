/*
 * Composes one provider item by finding the interval that holds the global index and calling its
 * content with the local index.
 */
package app.pills.ui

import E.l0_2
import kotlin.jvm.internal.Lambda

class LazyItemContent(val provider: PillsItemProvider, val index: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as X.o_2
        if (((p2 as Number).toInt() and 3) == 2 && (composer as X.s_2).A()) {
            (composer as X.s_2).P()
        } else {
            val intervals: l0_2 = provider.intervalContent.intervals
            val interval = intervals.c(index)
            // For example, index 12 in an interval starting at 10 gives local index 2.
            val localIndex = index - interval.a
            val itemContent = (interval.c as ItemInterval).content
            itemContent.i(provider.itemScope, localIndex, composer, 0)
        }
        return Unit
    }
}
