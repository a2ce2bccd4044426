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
     * A saved value wins over initial, and a saved null falls back to initial.
     */
    private val delegate: MutableStateFlow<T> = MutableStateFlow(savedState[key] ?: initial)

    override var value: T
        get() = delegate.value
        set(value) {
            // Only this setter persists. compareAndSet, emit and tryEmit change the flow but not
            // savedState.
            delegate.value = value
            savedState[key] = value
        }

    override val replayCache: List<T>
        get() = delegate.replayCache

    override fun compareAndSet(expect: T, update: T): Boolean {
        return delegate.compareAndSet(expect, update)
    }

    @ExperimentalCoroutinesApi
    override fun resetReplayCache() {
        delegate.resetReplayCache()
    }

    /**
     * Never returns normally, because state flow collection does not complete.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        delegate.collect(collector)
    }

    override suspend fun emit(value: T) {
        delegate.emit(value)
    }

    override fun tryEmit(value: T): Boolean {
        return delegate.tryEmit(value)
    }

    override val subscriptionCount: StateFlow<Int>
        get() = delegate.subscriptionCount
}
