package coroutine.core;

import coroutine.Continuation;

import coroutines.RestrictedCoroutine;

import app.database.queries.ScreenComposables;

public final class SuspendingLambda extends RestrictedCoroutine {
    @Override // coroutines.RestrictedCoroutine
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown here; any other resumed value is returned unchanged.
        ScreenComposables.throwIfFailure(obj);
        return obj;
    }

    public SuspendingLambda(Continuation continuation) {
        super(continuation);
    }
}
