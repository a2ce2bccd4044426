/*
 * Continuation for ContentRepository.updateLastSyncDate that keeps a name string and a repository.
 * invokeSuspend records the resumed value, sets label's top bit via Integer.MIN_VALUE and calls
 * updateLastSyncDate with null and itself.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// NameLookupContinuation
public final class NameLookupContinuation extends ContinuationImpl {
    /**
     * Public and not set here; the owner stores the string before suspending.
     */
    public String savedName;
    public ContentRepository savedRepo;
    public int label;
    public Object result;
    public final ContentRepository owner;

    public NameLookupContinuation(ContentRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.updateLastSyncDate(null, this);
    }
}
