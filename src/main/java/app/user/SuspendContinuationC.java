/*
 * Resume state for UpdateUserUseCase.updateUser. It stores just the step label and the value or
 * failure delivered by the awaited call.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public final UpdateUserUseCase owner;

    public SuspendContinuationC(UpdateUserUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so updateUser continues from label and ignores the null
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateUser(null, this);
    }
}
