/*
 * Continuation for DelayedInvoker.invokeAfterDelay: invokeSuspend stores the resume value, sets
 * the sign bit of state, and calls invokeAfterDelay again with false and itself.
 */
package app.onboarding6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlanStepContinuation extends ContinuationImpl {
    public DelayedInvoker L$0;
    public Object result;
    public int state;
    public final DelayedInvoker this$0;

    public PlanStepContinuation(DelayedInvoker delayedInvoker, Continuation continuation) {
        super(continuation);
        this.this$0 = delayedInvoker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes; the lower bits of state are kept.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.invokeAfterDelay(false, this);
    }
}
