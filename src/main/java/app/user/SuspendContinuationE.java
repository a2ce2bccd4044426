/*
 * Resume state for UserLookupUseCase.saveUser. It keeps only the label and the delivered result
 * while the save is suspended.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationE extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserLookupUseCase owner;

    public SuspendContinuationE(UserLookupUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flagged label signals a resume, so saveUser picks up after its last suspension
        // point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveUser(null, this);
    }
}
