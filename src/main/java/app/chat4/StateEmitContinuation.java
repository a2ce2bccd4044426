/*
 * Holds the pause state for a second suspending emit path of DateFilteringCollector; invokeSuspend
 * stores the result, marks label and re-enters emit.
 */
package app.chat4;

import app.cycle4.DateFilteringCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateEmitContinuation extends ContinuationImpl {
    public Object result;
    /**
     * The sign bit set in invokeSuspend marks a resume; the remaining bits are the step reached.
     */
    public int label;
    public final DateFilteringCollector owner;

    public StateEmitContinuation(DateFilteringCollector dateFilteringCollector, Continuation continuation) {
        super(continuation);
        this.owner = dateFilteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
