/*
 * Bare continuation for CycleRepository.getAveragePeriodLength, with no saved locals.
 * invokeSuspend stores the resumed value, sets label's sign bit and returns whatever
 * getAveragePeriodLength gives when called with this object.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// PagingContinuation
public final class PagingContinuation extends ContinuationImpl {
    /**
     * Lower bits are left for the owner; resume adds only the top bit.
     */
    public int label;
    public Object result;
    public final CycleRepository owner;

    public PagingContinuation(CycleRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.getAveragePeriodLength(this);
    }
}
