/*
 * Continuation object for FlowStage.emit on the scroll path. invokeSuspend saves the result, sets
 * the sign bit of label and re-enters flowStage.emit with a null value and itself.
 */
package app.insights;

import coroutine.Continuation;
import coroutines.ContinuationImpl;
import calendar2.FlowStage;

public final class ScrollCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStage flowStage;

    public ScrollCollectContinuation(FlowStage flowStage, Continuation continuation) {
        super(continuation);
        this.flowStage = flowStage;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return flowStage.emit(null, this);
    }
}
