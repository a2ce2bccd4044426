/*
 * Holds the state of EnqueueSavedContentSyncUseCase.process while it is suspended. It keeps the
 * label, the result and a stored use-case reference for the remaining steps.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationL extends ContinuationImpl {
    public final EnqueueSavedContentSyncUseCase owner;
    public EnqueueSavedContentSyncUseCase store;
    public Object result;
    public int label;

    public SuspendContinuationL(EnqueueSavedContentSyncUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flagged label makes process resume at the recorded step instead of treating this as
        // a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
