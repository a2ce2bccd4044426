package app.config;

/**
 * Resume state for ConfigFlowMapper.emit; on re-entry the value argument is null, so emit reads
 * its state from here.
 */
public final class OtherSampleSourceEmitContinuation extends Cb.c_2 {
    public final ConfigFlowMapper outer;
    public Object result;
    public int label;
    public OtherSampleSourceEmitContinuation(ConfigFlowMapper $outer, Ab.a_2 cont) {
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
