/*
 * Continuation frame for AppPreferences.incrementCounter. When resumed, it saves the result, flags
 * label and re-enters that method with itself as the only argument.
 */
package app.config;

public final class OwnerResultContinuation extends Cb.c_2 {
    /**
     * count and cache are public fields that the re-entered method can use across a suspension.
     */
    public int count;
    public Object result;
    public int label;
    public AppPreferences cache;
    public final AppPreferences outer;

    public OwnerResultContinuation(AppPreferences $outer, Ab.a_2 cont) {
        super(cont);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the resumed call to continue from this frame
        this.label |= Integer.MIN_VALUE;
        return this.outer.incrementCounter(this);
    }
}
