/*
 * Saved state for CombinedCollector.emit while it is suspended. After the delivered value is
 * stored in result, emit is re-entered with a null value and this object, so collector, record and
 * pregnancyInfo keep the values needed after the pause.
 */
package app.period.usecase;

import app.flow.CombinedCollector;
import cycle.OvulationRecord;
import pregnancy.PregnancyInfo;
import streams.FlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationAdapterSeven extends ContinuationImpl {
    public Object result;

    public int label;

    public FlowCollector collector;

    public OvulationRecord record;

    public PregnancyInfo pregnancyInfo;

    public final CombinedCollector owner;

    public ContinuationAdapterSeven(CombinedCollector combinedCollector, Continuation continuation) {
        super(continuation);
        this.owner = combinedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
