/*
 * Keeps a CycleDayFilterCollector emit call's state across suspensions: a list, a downstream
 * Yb.j_2, a flag, a boxed Integer, the last result and the label.
 */
package app.bbt;

import java.util.List;

public final class SymptomsSaveContinuation extends Cb.c_2 {
    public final CycleDayFilterCollector collector;
    public CycleDayFilterCollector cycleCollector;
    public List items;
    public Yb.j_2 flowCollector;
    public boolean flag;
    public Integer boxedValue;
    public Object result;
    public int label;

    public SymptomsSaveContinuation(CycleDayFilterCollector collector, Ab.a_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Each resume calls emit again with null and this object; the saved fields carry the rest
        // of the state.
        return this.collector.emit(null, this);
    }
}
