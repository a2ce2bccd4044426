/*
 * Resume state for SavePrefUseCase.savePref. It keeps the step label and the value or failure
 * delivered when the save resumes.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationV extends ContinuationImpl {
    public Object result;
    public int label;
    public final SavePrefUseCase owner;

    public SuspendContinuationV(SavePrefUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flagged label makes savePref continue from its saved step on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.owner.savePref(null, this);
    }
}
