/*
 * Resume state for GatedFlowCollector.emit; the downstream FlowCollector can be held in savedFlow
 * while the call is suspended.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector savedFlow;
    public final GatedFlowCollector owner;

    public ProcessContinuation(GatedFlowCollector gatedFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = gatedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // emit is re-entered with a null value and this object, with the sign bit of label already
        // set to mark the call as a resume.
        return this.owner.emit(null, this);
    }
}
