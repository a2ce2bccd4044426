/*
 * Continuation used when CombinedCollector.emit suspends: on resume it stores the result, sets the
 * sign bit of label and calls emit again with itself.
 */
package app.cycle;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.CombinedCollector;

public final class EmitStateMachineD extends ContinuationImpl {
    public Object result;
    public int label;
    public final CombinedCollector owner;

    public EmitStateMachineD(CombinedCollector combinedCollector, Continuation continuation) {
        super(continuation);
        this.owner = combinedCollector;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE changes only the top bit, so the stored resume point in
        // the low bits is preserved.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
