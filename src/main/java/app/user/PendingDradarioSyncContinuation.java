/*
 * Resumes HasPendingDradarioSyncUseCase.hasPendingSync with a null argument and this object, so
 * anything it still needs after a pause has to come from these fields.
 */
package app.user;

import app.cycle.model.PopupLayoutSpec;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of HasPendingDradarioSyncUseCase.hasPendingSync; spec and stepOwner carry
 * its locals across suspensions.
 */
public final class PendingDradarioSyncContinuation extends ContinuationImpl {
    public PopupLayoutSpec spec;
    public HasPendingDradarioSyncUseCase stepOwner;
    public Object result;
    public int label;
    public final HasPendingDradarioSyncUseCase owner;

    public PendingDradarioSyncContinuation(HasPendingDradarioSyncUseCase hasPendingDradarioSyncUseCase, Continuation continuation) {
        super(continuation);
        // owner is final and set only here. spec and stepOwner are public and are left for other
        // code to set.
        owner = hasPendingDradarioSyncUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.hasPendingSync(null, this);
    }
}
