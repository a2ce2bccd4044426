/*
 * Resume point for TransformingFlow.emit. Each resume records the result, flags label and calls
 * emit with a null value and this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformingFlowEmitContinuation extends ContinuationImpl {
    public final TransformingFlow owner;
    public Object result;
    public int label;

    public TransformingFlowEmitContinuation(TransformingFlow transformingFlow, Continuation continuation) {
        super(continuation);
        owner = transformingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // Whatever emit returns, COROUTINE_SUSPENDED included, is passed back unchanged.
        return owner.emit(null, this);
    }
}
