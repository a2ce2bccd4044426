/*
 * Resume point for FlowTransform.emit. Apart from owner, it keeps only the delivered result and
 * the flagged label.
 */
package app.user;

import app.config.FlowTransform;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowTransformEmitContinuation7 extends ContinuationImpl {
    public final FlowTransform owner;
    public Object result;
    public int label;

    public FlowTransformEmitContinuation7(FlowTransform flowTransform, Continuation continuation) {
        super(continuation);
        owner = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // The original emitted value is not resent. emit sees null together with this
        // continuation.
        return owner.emit(null, this);
    }
}
