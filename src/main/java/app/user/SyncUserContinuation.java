/*
 * Resume point for SyncUserUseCase.runAsync. It holds only result and label and re-enters runAsync
 * with this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncUserContinuation extends ContinuationImpl {
    public final SyncUserUseCase owner;
    public Object result;
    public int label;

    public SyncUserContinuation(SyncUserUseCase syncUserUseCase, Continuation continuation) {
        super(continuation);
        // The caller's continuation, resumed once runAsync finishes.
        owner = syncUserUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.runAsync(this);
    }
}
