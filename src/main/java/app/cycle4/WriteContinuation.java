/*
 * Holds a HealthLog and a repository while HealthRepository.sync is suspended. Resuming puts the
 * incoming value in result, sets the top bit of label, and calls sync with this continuation,
 * returning its result.
 */
package app.cycle4;

import app.cycle.model.HealthLog;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// WriteContinuation
public final class WriteContinuation extends ContinuationImpl {
    /**
     * Public and set outside this class, so the log entry is kept across the suspension.
     */
    public HealthLog savedItem;
    public HealthRepository savedRepo;
    public int label;
    public Object result;
    public final HealthRepository owner;

    public WriteContinuation(HealthRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.sync(this);
    }
}
