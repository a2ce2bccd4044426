/*
 * Suspension record for HealthRepository.collectLocalChanges. When resumed, it puts the delivered
 * value in result, sets the top bit of label through Integer.MIN_VALUE, and calls
 * collectLocalChanges with this object, returning its result directly.
 */
package app.cycle4;

import app.cycle.model.Diff;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// ReadContinuation
public final class ReadContinuation extends ContinuationImpl {
    /**
     * Public and not written here; the owner sets it before suspending and reads it after.
     */
    public Diff savedItem;
    /**
     * savedItem and savedKey carry the state. collectLocalChanges takes only this object.
     */
    public Object savedKey;
    public int label;
    /**
     * Written on each resume before the owner is called, so the owner sees the latest value.
     */
    public Object result;
    public final HealthRepository owner;

    public ReadContinuation(HealthRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.collectLocalChanges(this);
    }
}
