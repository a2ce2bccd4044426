/*
 * Saves a ContentItem and a repository reference while ContentRepository.cacheContentItem is
 * suspended. invokeSuspend records the resumed value, sets label's sign bit and returns the result
 * of calling cacheContentItem with null and this object.
 */
package app.cycle4;

import app.content2.ContentItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// EventContinuation
public final class EventContinuation extends ContinuationImpl {
    /**
     * Public and mutable so the owner can store the item before suspending and read it back
     * afterwards.
     */
    public ContentItem savedItem;
    public ContentRepository savedRepo;
    public int label;
    public Object result;
    public final ContentRepository owner;

    public EventContinuation(ContentRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.cacheContentItem(null, this);
    }
}
