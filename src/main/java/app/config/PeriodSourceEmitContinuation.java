package app.config;

import app.flow2.MappingCollector;

/**
 * Resume state for MappingCollector.emit; on re-entry the value argument is null, so emit must
 * read its state from here.
 */
public final class PeriodSourceEmitContinuation extends Cb.c_2 {
    public final MappingCollector outer;
    public Object result;
    public int label;
    public PeriodSourceEmitContinuation(MappingCollector $outer, Ab.a_2 cont) {
        super(cont);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the resumed call to continue from this frame
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
