package app.ui

internal class CycleValuesSupplier internal constructor(private val cycleState: C.G_2, private val kind: Int) : () -> Any {
    fun visibleValues(): List<*> {
        when (kind) {
            1 -> {
                val state = cycleState.h() as C.v_2
                val list = state.j
                if (list.isEmpty()) {
                    return emptyList<Int>()
                }
                val items = list.toMutableList()
                val last = items.last() as C.w_2
                val limit: Int = state.l
                val size: Int = state.k
                // drop a last item reaching past the end and a first item starting before the start
                if (last.p + last.q > limit + size) {
                    items.removeLast()
                }
                val first = items.firstOrNull() as C.w_2?
                if (first != null && first.p < size) {
                    items.removeFirst()
                }
                return items.map { (it as C.w_2).a }
            }
            else -> return (cycleState.h() as C.v_2).j
        }
    }

    override fun invoke(): Any = when (kind) {
        // Kind 0 returns cycleState.d.a.e(); every other kind returns the visible values.
        0 -> cycleState.d.a.e()
        else -> visibleValues()
    }
}
