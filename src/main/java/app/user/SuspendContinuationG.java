/*
 * Holds the state of CachedContentUseCase.getCachedContent across suspensions. It keeps the lookup
 * key and an intermediate value alongside the label and the result, so the cache read can resume.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationG extends ContinuationImpl {
    public Object value;
    public String key;
    public Object result;
    public int label;
    public final CachedContentUseCase owner;

    public SuspendContinuationG(CachedContentUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The null argument replaces the original key. The resumed call uses the key saved here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getCachedContent(null, this);
    }
}
