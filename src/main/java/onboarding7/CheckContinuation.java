/*
 * Saved frame for DelayedFlowCollector.delayThenInvoke, resumed by storing the incoming value and
 * calling that method again with itself.
 */
package onboarding7;

import coroutine.Continuation;
import coroutines.ContinuationImpl;

public final class CheckContinuation extends ContinuationImpl {
    public DelayedFlowCollector target;
    public int state;
    public final DelayedFlowCollector owner;
    public Object result;

    public CheckContinuation(DelayedFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets only the top bit, so the lower bits of state keep their value for the re-entered
        // call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.delayThenInvoke(false, this);
    }
}
