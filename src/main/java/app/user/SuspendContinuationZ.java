/*
 * Resume state for CheckUserExistsUseCase.runAsync. It keeps only the step label and the result of
 * the awaited existence check.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationZ extends ContinuationImpl {
    public Object result;
    public int label;
    public final CheckUserExistsUseCase owner;

    public SuspendContinuationZ(CheckUserExistsUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // runAsync takes no input, so only this object is passed back to resume at label.
        return this.owner.runAsync(this);
    }
}
