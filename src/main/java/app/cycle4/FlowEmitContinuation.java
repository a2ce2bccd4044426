/*
 * Same shape as the other emit continuations: a FlowCollector is kept across suspension of
 * FlowTransform.emit, and invokeSuspend saves the resumed value, flags label's top bit and calls
 * emit with null and itself.
 */
package app.cycle4;

import app.config.FlowTransform;
import flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// FlowEmitContinuation
public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public FlowCollector savedItem;
    public final FlowTransform owner;

    /**
     * completion is handed to ContinuationImpl as the continuation resumed once emit finishes.
     */
    public FlowEmitContinuation(FlowTransform repo, Continuation completion) {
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
