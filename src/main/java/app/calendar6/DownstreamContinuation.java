/*
 * Frame for a suspended StateFlowCollector.emit that also keeps the downstream collector and a
 * value across the suspension. On resume it stores the outcome, sets the top bit of label, and
 * re-enters emit with null and itself.
 */
package app.calendar6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;
import kotlinx.coroutines.flow.FlowCollector;

public final class DownstreamContinuation extends ContinuationImpl {
    public final StateFlowCollector collector;
    public FlowCollector downstream;
    public int label;
    public Object result;
    public Object value;

    public DownstreamContinuation(StateFlowCollector stateFlowCollector, Continuation completion) {
        super(completion);
        this.collector = stateFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
