/*
 * Keeps a SwitchingCollector emit call's state across a suspension: the collector, the last
 * resumed result and a label; each resume calls emit again with itself.
 */
package app.bbt;

import app.insights.SwitchingCollector;

public final class SymptomEmitContinuation extends Cb.c_2 {
    public final SwitchingCollector collector;
    public Object result;
    public int label;

    public SymptomEmitContinuation(SwitchingCollector collector, Ab.a_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the step number in the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
