/*
 * A MutableStateFlow that mirrors its value into a SavedStateHandle under key, so the value can be
 * restored when the handle is. Reads and collection are forwarded to an inner MutableStateFlow.
 */
package app.cycles

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SavedStateMutableFlow<T>(
    private val savedState: SavedStateHandle,
    private val key: String,
    initial: T
) : MutableStateFlow<T> {
    /**
     * Starts from the saved value under key when there is one, otherwise from initial; a saved
     * null also falls back to initial.
     */
    private val delegate: MutableStateFlow<T> = MutableStateFlow(savedState[key] ?: initial)

    override var value: T
        get() = delegate.value
        set(value) {
            // This setter, compareAndSet, emit and tryEmit all change the flow and also write
            // savedState.
            delegate.value = value
            savedState[key] = value
        }

    override val replayCache: List<T>
        get() = delegate.replayCache

    /**
     * Saves only when the swap happened, so a failed compare leaves the saved value as it was.
     */
    override fun compareAndSet(expect: T, update: T): Boolean {
        val changed = delegate.compareAndSet(expect, update)
        if (changed) savedState[key] = update
        return changed
    }

    @ExperimentalCoroutinesApi
    override fun resetReplayCache() {
        delegate.resetReplayCache()
    }

    /**
     * Collectors read only the inner flow; the saved state is read only at construction.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        delegate.collect(collector)
    }

    override suspend fun emit(value: T) {
        delegate.emit(value)
        savedState[key] = value
    }

    override fun tryEmit(value: T): Boolean {
        val emitted = delegate.tryEmit(value)
        if (emitted) savedState[key] = value
        return emitted
    }

    override val subscriptionCount: StateFlow<Int>
        get() = delegate.subscriptionCount
}
