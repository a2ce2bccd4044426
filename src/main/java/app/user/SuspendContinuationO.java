/*
 * Holds the state of LogContentViewedUseCase.process across its suspensions. It keeps the label,
 * the result and a stored use-case reference needed after the awaited call.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationO extends ContinuationImpl {
    public final LogContentViewedUseCase owner;
    public LogContentViewedUseCase store;
    public Object result;
    public int label;

    public SuspendContinuationO(LogContentViewedUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells process that this frame is resuming, so it skips fresh setup.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
