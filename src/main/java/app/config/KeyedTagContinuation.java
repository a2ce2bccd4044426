/*
 * Continuation frame for AppPreferences.replaceString. When resumed, it stores the result, flags
 * label and re-enters that method with null arguments and itself.
 */
package app.config;

public final class KeyedTagContinuation extends Cb.c_2 {
    public Object payload;
    /**
     * These are public fields that the re-entered method can use to hold values across a
     * suspension.
     */
    public String key;
    public String tag;
    public Object result;
    public int label;
    public final AppPreferences outer;
    public KeyedTagContinuation(AppPreferences $outer, Ab.a_2 cont) {
        super(cont);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the resumed call to continue from this frame
        this.label |= Integer.MIN_VALUE;
        return this.outer.replaceString(null, null, this);
    }
}
