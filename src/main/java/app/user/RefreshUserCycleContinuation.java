/*
 * Resumes SyncDradarioUseCase.refreshUserCycle, which takes only a continuation, passing it the
 * stored result and the flagged label.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of SyncDradarioUseCase.refreshUserCycle; stepOwner keeps a second reference
 * across suspensions.
 */
public final class RefreshUserCycleContinuation extends ContinuationImpl {
    public final SyncDradarioUseCase owner;
    public SyncDradarioUseCase stepOwner;
    public Object result;
    public int label;

    public RefreshUserCycleContinuation(SyncDradarioUseCase syncDradarioUseCase, Continuation continuation) {
        super(continuation);
        // owner is final and fixed here. stepOwner stays null until other code sets it.
        owner = syncDradarioUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.refreshUserCycle(this);
    }
}
