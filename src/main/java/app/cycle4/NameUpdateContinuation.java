/*
 * Holds a name string and a repository across suspensions of ContentRepository.syncContentItem. On
 * resume it keeps the delivered value in result, sets the top bit of label, and re-enters
 * syncContentItem with null and this.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// NameUpdateContinuation
public final class NameUpdateContinuation extends ContinuationImpl {
    /**
     * Field order differs from the other continuations, but each field is read by name, so the
     * order does not matter.
     */
    public ContentRepository savedRepo;
    public String savedName;
    public Object result;
    public int label;
    public final ContentRepository owner;

    public NameUpdateContinuation(ContentRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.syncContentItem(null, this);
    }
}
