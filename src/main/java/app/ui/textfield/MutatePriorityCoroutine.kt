/*
 * Runs a block as the sole mutator of a PriorityMutex. It first claims the mutator slot and
 * cancels the job of any holder with lower or equal priority, then runs the block under the mutex.
 */
package app.ui.textfield

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class MutatePriorityCoroutine<T>(
    private val priority: MutatePriority,
    private val mutatorHolderRef: PriorityMutex,
    private val block: suspend () -> T
) {
    suspend fun run(scope: CoroutineScope): T {
        val mutator = Mutator(priority, scope.coroutineContext[Job]!!)
        val mutatorRef = mutatorHolderRef.currentMutator
        while (true) {
            val oldMutator = mutatorRef.get()
            // Priorities compare by enum order, so a UserInput call fails while PreventUserInput
            // holds the slot.
            if (oldMutator != null && mutator.priority < oldMutator.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (mutatorRef.compareAndSet(oldMutator, mutator)) {
                oldMutator?.job?.cancel()
                break
            }
        }
        val mutex = mutatorHolderRef.mutex
        mutex.lock()
        try {
            return block()
        } finally {
            // Clears the slot only if no newer mutator has replaced it.
            mutatorRef.compareAndSet(mutator, null)
            mutex.unlock()
        }
    }
}
