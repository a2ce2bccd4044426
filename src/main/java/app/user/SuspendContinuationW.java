/*
 * Resume state for SetUserFlagUseCase.setFlag. It stores only the label and the result of the
 * suspended operation.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationW extends ContinuationImpl {
    public Object result;
    public int label;
    public final SetUserFlagUseCase owner;

    public SuspendContinuationW(SetUserFlagUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // false replaces the original boolean argument. Resumption depends on label and result,
        // not on this value.
        return this.owner.setFlag(false, this);
    }
}
