/*
 * Suspension record for HealthRepository.fetchRemoteLogs. invokeSuspend saves the resumed value in
 * result, flags label's top bit and returns whatever fetchRemoteLogs gives back when called with
 * this continuation.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// ConfirmContinuation
public final class ConfirmContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Not set by this class; it only holds a HealthRepository across a suspension.
     */
    public HealthRepository savedRepo;
    public final HealthRepository owner;

    public ConfirmContinuation(HealthRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchRemoteLogs(null, this);
    }
}
