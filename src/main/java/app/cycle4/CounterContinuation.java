/*
 * State holder for a suspended CycleRepository.deleteEntryById call. Resuming stores the value in
 * result, sets label's sign bit with Integer.MIN_VALUE and re-enters deleteEntryById with an id of
 * 0 and this object.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// CounterContinuation
public final class CounterContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public CycleRepository savedRepo;
    public final CycleRepository owner;

    /**
     * completion goes to ContinuationImpl, the continuation resumed once the owner's call
     * completes.
     */
    public CounterContinuation(CycleRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.deleteEntryById(0, this);
    }
}
