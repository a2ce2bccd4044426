/*
 * Holds resume state for a suspending FlowTransform.emit call. invokeSuspend records the result,
 * flags label with the sign bit and re-enters emit, passing null and itself.
 */
package app.chat4;

import app.config.FlowTransform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowTransform owner;

    public FlowEmitContinuation(FlowTransform flowTransform, Continuation continuation) {
        super(continuation);
        this.owner = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
