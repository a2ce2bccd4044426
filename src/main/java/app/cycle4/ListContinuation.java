/*
 * Holds a list and a repository reference while ContentRepository.markContentAsViewed is
 * suspended. On resume it records the delivered value, sets label's sign bit and hands itself back
 * to markContentAsViewed, returning its result.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

// ListContinuation
public final class ListContinuation extends ContinuationImpl {
    public int label;
    /**
     * Raw List type: element types are not checked here, only wherever the owner reads the list.
     */
    public List savedList;
    public Object result;
    public ContentRepository savedRepo;
    public final ContentRepository owner;

    public ListContinuation(ContentRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.markContentAsViewed(this);
    }
}
