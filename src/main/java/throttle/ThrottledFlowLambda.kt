/*
 * Collects source into this collector and drops, rather than delays, any value that arrives within
 * periodMillis of the last forwarded one.
 */
package throttle

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.collectThrottled(source: Flow<Any?>, periodMillis: Long) {
    // Starts at zero, so the first value passes for any ordinary period, and each call keeps its
    // own timing.
    val lastEmit = Ref.LongRef()
    source.collect(ThrottledCollector(lastEmit, periodMillis, this))
}
