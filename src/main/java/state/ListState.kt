package state

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the use cases that take no parameters: [computeNext] holds the work, [dispatchAndAwait]
 * runs it on the dispatcher given at construction (IO unless one is passed).
 */
public abstract class ListState {
    /**
     * The dispatcher used by [dispatchAndAwait].
     */
    private val value: CoroutineDispatcher

    constructor() {
        value = Dispatchers.IO
    }

    constructor(dispatcher: CoroutineDispatcher) {
        this.value = dispatcher
    }

    /**
     * Runs [computeNext] on the held dispatcher.
     */
    public suspend fun dispatchAndAwait() {
        withContext(value) {
            computeNext()
        }
    }

    /**
     * The work run by [dispatchAndAwait].
     */
    public abstract suspend fun computeNext(): Any?

    /**
     * A task that holds nothing to copy hands back itself.
     */
    public open fun copyState(): ListState = this

    companion object {
        @JvmStatic
        fun clearBuilder(builder: StringBuilder?) {
            // A null builder is ignored. Otherwise the builder is emptied in place for reuse.
            builder?.delete(0, builder.length)
        }
    }
}
