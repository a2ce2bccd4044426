package app.config;

import app.flow2.MappingCollector;

/**
 * Resume state for MappingCollector.emit, which is called again with a null value, so its state
 * must come from this frame.
 */
public final class SourceEmitContinuation extends Cb.c_2 {
    public final MappingCollector outer;
    public Object result;
    public int label;
    public SourceEmitContinuation(MappingCollector $outer, Ab.a_2 cont) {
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
