/*
 * Continuation with its own CoroutineContext whose body only rethrows a failed result and
 * otherwise returns the resumed value unchanged.
 */
package coroutine.core;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.ResultKt;

import kotlin.coroutines.CoroutineContext;

public final class ContextSuspendingLambda extends ContinuationImpl {
    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    /**
     * The context is passed on to ContinuationImpl instead of being taken from the completion.
     */
    public ContextSuspendingLambda(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}
