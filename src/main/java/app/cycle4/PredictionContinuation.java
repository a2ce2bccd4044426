/*
 * Keeps a Diff and a repository while ContentRepository.performSync is suspended. Resuming records
 * the incoming value in result, sets the top bit of label and passes this continuation back to
 * performSync.
 */
package app.cycle4;

import app.cycle.model.Diff;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// PredictionContinuation
public final class PredictionContinuation extends ContinuationImpl {
    /**
     * The Diff is held in this object rather than on the stack, so it survives the suspension.
     */
    public Diff savedItem;
    public ContentRepository savedRepo;
    public int label;
    public Object result;
    public final ContentRepository owner;

    public PredictionContinuation(ContentRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.performSync(this);
    }
}
