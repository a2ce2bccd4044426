/*
 * Continuation for FlowTransform.emit that keeps a FlowCollector across a suspension.
 * invokeSuspend stores the resumed value, sets the top bit of label and passes itself back to emit
 * with a null value.
 */
package app.cycle4;

import app.config.FlowTransform;
import flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// FlowCollectContinuation
public final class FlowCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * The collector is public and set outside this class, so it survives the suspension in this
     * object.
     */
    public FlowCollector savedItem;
    public final FlowTransform owner;

    public FlowCollectContinuation(FlowTransform repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
