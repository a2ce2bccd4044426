/*
 * Collects the flow from p1.U.a() with a mode 0 StateFlowCollector and suspends until that flow
 * ends. The three counters are created fresh on each run, start at zero and are shared only with
 * that collector.
 */
package app.layout2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.layout2.L_2

/** Counts interaction events of the node and keeps its state flags in sync. */
class LoopSuspendLambda(
    private val p1: L_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    suspend fun run() {
        val foregroundCount = Ref.IntRef()
        val timelapseCount = Ref.IntRef()
        val explorationCount = Ref.IntRef()
        val sync = p1.U.a()
        sync.collect(
            StateFlowCollector(
                foregroundCount,
                timelapseCount,
                explorationCount,
                p1,
                0
            ))
    }
}
