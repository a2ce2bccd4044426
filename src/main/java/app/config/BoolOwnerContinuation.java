/*
 * Continuation frame for AppPreferences.getOrFetchBoolean. When resumed, it saves the result,
 * flags label and calls that method again with itself as the only argument.
 */
package app.config;

public final class BoolOwnerContinuation extends Cb.c_2 {
    public Object payload;
    public Boolean flag;
    public boolean enabled;
    public Object result;
    public int label;
    public final AppPreferences owner;
    public BoolOwnerContinuation(AppPreferences owner, Ab.a_2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is saved before re-entry so the method can read the resumed value from this
        // frame.
        this.result = result;
        // sign bit tells the resumed call to continue from this frame
        this.label |= Integer.MIN_VALUE;
        return this.owner.getOrFetchBoolean(this);
    }
}
