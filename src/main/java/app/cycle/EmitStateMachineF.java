/*
 * Continuation for a second suspension path of FlowTransformer.emit; on resume it saves the
 * result, marks label and calls emit again with itself.
 */
package app.cycle;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.compose.transition.FlowTransformer;

public final class EmitStateMachineF extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowTransformer owner;

    public EmitStateMachineF(FlowTransformer flowTransformer, Continuation continuation) {
        super(continuation);
        this.owner = flowTransformer;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit leaves the low bits of label, where emit records its resume
        // point, unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
