/*
 * Saved state for PillFreeNotification.shouldSchedule. Each resume stores the delivered value in
 * result and sets bit 31 of label before calling back into shouldSchedule. useCase is a mutable
 * slot beside the final owner.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationAdapterSixteen extends ContinuationImpl {

    public Object result;

    public int label;

    public PillFreeNotification useCase;

    public final PillFreeNotification owner;

    public ContinuationAdapterSixteen(PillFreeNotification pillFreeNotification, Continuation continuation) {
        super(continuation);
        this.owner = pillFreeNotification;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // shouldSchedule is re-entered with null, so only the stored fields carry state.
        return this.owner.shouldSchedule(null, this);
    }
}
