/*
 * Holds state for a suspended StateFlowCollector.emit. On resume it records the outcome in result,
 * flags label with its sign bit, and calls emit again with null and itself.
 */
package app.calendar6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class CollectorContinuation extends ContinuationImpl {
    public final StateFlowCollector collector;
    public int label;
    public Object result;

    public CollectorContinuation(StateFlowCollector stateFlowCollector, Continuation completion) {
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
