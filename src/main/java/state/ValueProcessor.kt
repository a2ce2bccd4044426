package state

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the use cases: [execute] holds the work, [withDispatcher] runs it on the dispatcher
 * given at construction (IO unless one is passed).
 */
public abstract class ValueProcessor<in P, R> {
    private val dispatcher: CoroutineDispatcher

    public constructor(dispatcher: CoroutineDispatcher) {
        this.dispatcher = dispatcher
    }

    public constructor() : this(Dispatchers.IO)

    /**
     * Runs the suspending action of this processor on its dispatcher.
     */
    public suspend fun withDispatcher(input: P): R = withContext(dispatcher) {
        execute(input)
    }

    /** Callers also run it as `useCase(input)`. */
    public suspend operator fun invoke(input: P): R = withDispatcher(input)

    public abstract suspend fun execute(input: P): R
}
