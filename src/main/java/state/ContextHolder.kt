package state

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the use cases that take no parameters and return a result: [runAsync] holds the work,
 * [runWithDispatcher] runs it on the dispatcher given at construction (IO unless one is passed).
 */
public abstract class ContextHolder {
    /**
     * The dispatcher used by [runWithDispatcher].
     */
    private val value: CoroutineDispatcher

    constructor(dispatcher: CoroutineDispatcher) {
        this.value = dispatcher
    }

    constructor() : this(Dispatchers.IO)

    public abstract suspend fun runAsync(): Any?

    /** Callers also run it as `useCase()`. */
    public suspend operator fun invoke(): Any? = runWithDispatcher()

    /**
     * Runs [runAsync] on the held dispatcher.
     */
    public suspend fun runWithDispatcher(): Any? {
        return withContext(value) {
            runAsync()
        }
    }
}
