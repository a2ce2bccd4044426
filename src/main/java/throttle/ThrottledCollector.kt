package throttle

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Forwards a value only when at least intervalMillis have passed since the last forwarded one.
internal class ThrottledCollector(
    val lastEmit: Ref.LongRef,
    private val intervalMillis: Long,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    /**
     * Values inside the window are dropped, not delayed. With interval 500: emits at 1000, 1300
     * and 1600 forward 1000 and 1600.
     */
    override suspend fun emit(value: Any?) {
        val now = System.currentTimeMillis()
        if (now - lastEmit.element >= intervalMillis) {
            lastEmit.element = now
            downstream.emit(value)
        }
    }
}
