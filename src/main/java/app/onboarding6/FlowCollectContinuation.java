/*
 * Continuation for FlowStage.emit: invokeSuspend stores the resume value in result, flags state,
 * and re-enters emit with null and itself.
 */
package app.onboarding6;

import calendar2.FlowStage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final FlowStage this$0;

    public FlowCollectContinuation(FlowStage flowStage, Continuation continuation) {
        super(continuation);
        this.this$0 = flowStage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // An OR with Integer.MIN_VALUE sets only the sign bit, so a state of 1 becomes
        // -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
