/*
 * Keeps a TransformCollector emit call's state across a suspension: the collector, the last
 * resumed result and a label; each resume calls emit again with itself.
 */
package app.bbt;

import app.flow3.TransformCollector;

public final class BbtEffectCollectContinuation extends Cb.c_2 {
    public final TransformCollector collector;
    public Object result;
    public int label;

    public BbtEffectCollectContinuation(TransformCollector collector, Ab.a_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the lower bits, so one int holds
        // both a flag and the step number.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
