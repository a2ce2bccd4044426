/*
 * Continuation on RestrictedCoroutine whose body rethrows a failure and otherwise hands back the
 * resumed value unchanged.
 */
package coroutine.core;

import kotlin.coroutines.Continuation;

import coroutines.RestrictedCoroutine;

import kotlin.ResultKt;

public final class SuspendingLambda extends RestrictedCoroutine {
    @Override // coroutines.RestrictedCoroutine
    public final Object invokeSuspend(Object obj) {
        // A failed result is thrown here; only a successful value is returned.
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public SuspendingLambda(Continuation continuation) {
        super(continuation);
    }
}
