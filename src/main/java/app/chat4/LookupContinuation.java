/*
 * Resume state for LookupService.lookup, with fields for the service and the LookupRequest that
 * are held across a suspension.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupContinuation extends ContinuationImpl {
    public LookupService savedOwner;
    public LookupRequest savedValue;
    public int label;
    public Object result;
    public final LookupService savedSource;

    public LookupContinuation(LookupService lookupService, Continuation continuation) {
        super(continuation);
        this.savedSource = lookupService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Each resume passes a null request; the earlier request has its own field, savedValue.
        return this.savedSource.lookup(null, this);
    }
}
