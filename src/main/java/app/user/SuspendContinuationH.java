/*
 * Resume state for FlowTransformer.emit. It keeps the downstream FlowCollector alive across the
 * suspension, together with the label and the result, so forwarding can continue after the awaited
 * step.
 */
package app.user;

import app.compose.transition.FlowTransformer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendContinuationH extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public final FlowTransformer owner;

    public SuspendContinuationH(FlowTransformer p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells emit this frame is being resumed, so it reads the saved collector
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
