/*
 * Saved state for a suspended Density.compute call. The resume stores the value in result, flags
 * label and re-enters compute with null plus this object, whose density field keeps the local.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationAdapterTwelve extends ContinuationImpl {
    public Object result;

    public int label;

    public Density density;

    public final Density owner;

    public ContinuationAdapterTwelve (Density density, Continuation continuation) {
        super(continuation);
        this.owner = density;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.compute(null, this);
    }
}
