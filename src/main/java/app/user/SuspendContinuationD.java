/*
 * Resume state for TransformingFlow.emit. It keeps only the step label and the result that the
 * suspended downstream call produced.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationD extends ContinuationImpl {
    public Object result;
    public int label;
    public final TransformingFlow owner;

    public SuspendContinuationD(TransformingFlow p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets emit recognise a resume and continue at the recorded step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
