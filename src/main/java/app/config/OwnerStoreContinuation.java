/*
 * Continuation frame for AppPreferences.updateBoolean. When resumed, it saves the result, flags
 * label and re-enters that method with false and itself.
 */
package app.config;

public final class OwnerStoreContinuation extends Cb.c_2 {
    public boolean endpoint;
    public Object result;
    public int label;
    public AppPreferences cache;
    public final AppPreferences outer;

    public OwnerStoreContinuation(AppPreferences $outer, Ab.a_2 cont) {
        super(cont);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the resumed call to continue from this frame
        this.label |= Integer.MIN_VALUE;
        // The false argument is fixed here, whatever value started the call.
        return this.outer.updateBoolean(false, this);
    }
}
