/*
 * Minimal continuation for FlowTransform.emit with no saved locals, only label and result.
 * Resuming records the incoming value, sets label's sign bit and returns what emit produces when
 * called with null and this object.
 */
package app.cycle4;

import app.config.FlowTransform;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// FlowEmitCollectContinuation
public final class FlowEmitCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Final and set once in the constructor; it is the target every resume calls.
     */
    public final FlowTransform owner;

    public FlowEmitCollectContinuation(FlowTransform repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.emit(null, this);
    }
}
