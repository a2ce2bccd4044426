/*
 * Holds resume state for a suspended FlowTransformer.emit call; on resume it stores the result and
 * calls emit again with a null value and itself.
 */
package app.dradario.flow;

import app.compose.transition.FlowTransformer;

import coroutine.Continuation;

import coroutines.ContinuationImpl;

/**
 * A [ContinuationImpl] holding the state of a suspended [FlowTransformer.emit] call.
 */
public final class EmitContinuation extends ContinuationImpl {

    public final FlowTransformer downstream;
    public Object result;
    public int label;

    public EmitContinuation(FlowTransformer flowTransformer, Continuation continuation) {
        super(continuation);
        this.downstream = flowTransformer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit follows the Kotlin coroutine convention that tells the callee to
        // reuse this continuation rather than wrap a new one.
        this.label |= Integer.MIN_VALUE;
        return this.downstream.emit(null, this);
    }
}
