package coroutine.core;

import coroutine.Continuation;

import coroutines.ContinuationImpl;

import app.database.queries.ScreenComposables;

import kotlin.coroutines.CoroutineContext;

public final class ContextSuspendingLambda extends ContinuationImpl {
    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failure is rethrown; otherwise the value passes straight back. The superclass also
        // gets a CoroutineContext.
        ScreenComposables.throwIfFailure(obj);
        return obj;
    }

    public ContextSuspendingLambda(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}
