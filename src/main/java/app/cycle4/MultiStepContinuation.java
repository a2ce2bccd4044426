/*
 * Keeps two saved values and a repository while CycleRepository.syncCycleData is suspended.
 * Resuming stores the delivered value, sets label's sign bit and passes this object back to
 * syncCycleData.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// MultiStepContinuation
public final class MultiStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public CycleRepository savedRepo;
    /**
     * savedFirst and savedSecond are typed Object, so any pair of values can be carried across a
     * suspension.
     */
    public Object savedFirst;
    public Object savedSecond;
    public final CycleRepository owner;

    public MultiStepContinuation(CycleRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.syncCycleData(this);
    }
}
