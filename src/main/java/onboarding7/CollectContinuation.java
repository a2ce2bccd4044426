/*
 * Saved frame for FlowStage.emit, resumed by storing the incoming value and calling emit again
 * with null and itself.
 */
package onboarding7;

import calendar2.FlowStage;
import coroutine.Continuation;
import coroutines.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public final FlowStage collector;
    public int state;

    public CollectContinuation(final FlowStage collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets only the top bit, leaving the lower bits of state as they were for the re-entered
        // emit call.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
