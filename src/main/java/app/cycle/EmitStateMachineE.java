/*
 * Resumes DateFilteringCollector.emit: the delivered value is kept in result, label gets its sign
 * bit set, and emit is called again with this continuation and a null value.
 */
package app.cycle;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.cycle4.DateFilteringCollector;

public final class EmitStateMachineE extends ContinuationImpl {
    public Object result;
    public int label;
    public final DateFilteringCollector owner;

    public EmitStateMachineE(DateFilteringCollector dateFilteringCollector, Continuation continuation) {
        super(continuation);
        this.owner = dateFilteringCollector;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes; the resume point in the lower bits of label is kept intact
        // across the call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
