/*
 * Suspension state for one suspending emit of DateFilteringCollector. On resume it records the
 * result, sets the sign bit of label and calls emit with null and itself.
 */
package app.chat4;

import app.cycle4.DateFilteringCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharedEmitContinuation extends ContinuationImpl {
    public Object result;
    /**
     * The low bits hold the step reached; the sign bit, set on resume, tells a resume apart from a
     * fresh call.
     */
    public int label;
    public final DateFilteringCollector owner;

    public SharedEmitContinuation(DateFilteringCollector dateFilteringCollector, Continuation continuation) {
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
