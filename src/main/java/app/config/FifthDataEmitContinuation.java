package app.config;

/**
 * Resume state for PreferenceFlowMapper.emit; on re-entry the value argument is null, so emit
 * reads its state from here.
 */
public final class FifthDataEmitContinuation extends Cb.c_2 {
    public final PreferenceFlowMapper outer;
    public Object result;
    public int label;

    public FifthDataEmitContinuation(PreferenceFlowMapper $outer, Ab.a_2 cont) {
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
