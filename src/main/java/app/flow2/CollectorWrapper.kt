/*
 * Runs action for each flow value as a job in scope. Before each launch it cancels the previous
 * job and waits for it, so runs for successive values do not overlap.
 */
package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class CollectorWrapper(
    val jobRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val action: suspend (Any?) -> Unit
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Stop the run for the previous value before starting the next one
        jobRef.element?.let { currentJob ->
            currentJob.cancel(RestartSignal())
            currentJob.join()
        }

        // UNDISPATCHED starts action right away in the emitting coroutine, and emit returns at its
        // first suspension.
        jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            action(value)
        }
    }
}
