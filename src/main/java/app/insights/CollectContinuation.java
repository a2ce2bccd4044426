/*
 * Continuation object for FlowStage.emit, holding the last resumed result and a label. On resume,
 * invokeSuspend stores the result, sets the top bit of label and calls flowStage.emit again with a
 * null value and itself.
 */
package app.insights;

import coroutine.Continuation;
import coroutines.ContinuationImpl;
import calendar2.FlowStage;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStage flowStage;

    public CollectContinuation(FlowStage flowStage, Continuation continuation) {
        super(continuation);
        this.flowStage = flowStage;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting Integer.MIN_VALUE turns on only the sign bit and keeps the lower bits of label,
        // so the step held there is still readable.
        this.label |= Integer.MIN_VALUE;
        return flowStage.emit(null, this);
    }
}
