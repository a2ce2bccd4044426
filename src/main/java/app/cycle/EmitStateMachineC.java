/*
 * Re-enters CombinedCollector.emit after a suspension, carrying the resumed result in result and
 * the resume point in label, with this object passed back as the continuation.
 */
package app.cycle;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.CombinedCollector;

public final class EmitStateMachineC extends ContinuationImpl {
    public Object result;
    public int label;
    public final CombinedCollector owner;

    public EmitStateMachineC(CombinedCollector combinedCollector, Continuation continuation) {
        super(continuation);
        this.owner = combinedCollector;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The value argument is null here, so on resume emit works from this object's saved state.
        return this.owner.emit(null, this);
    }
}
