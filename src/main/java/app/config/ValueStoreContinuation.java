package app.config;

/**
 * Resume state for AppPreferences.getStringPair, re-entered with only this continuation, so its
 * fields are all that survive the suspension.
 */
public final class ValueStoreContinuation extends Cb.c_2 {
    public Object value;
    public Object result;
    public int label;
    public final AppPreferences outer;
    public ValueStoreContinuation(AppPreferences $outer, Ab.a_2 cont) {
        super(cont);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the resumed call to continue from this frame
        this.label |= Integer.MIN_VALUE;
        return this.outer.getStringPair(this);
    }
}
