/*
 * Keeps a list, a ContentRequestParams and two repository references while
 * ContentRepository.syncCourseContent is suspended. On resume it stores the delivered value, sets
 * the top bit of label and passes itself back to syncCourseContent with null.
 */
package app.cycle4;

import app.content2.ContentRequestParams;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

// SuspendPairContinuation
public final class SuspendPairContinuation extends ContinuationImpl {
    public List savedList;
    public ContentRequestParams savedItem;
    public int label;
    public Object result;
    /**
     * savedRepo and savedSource are both ContentRepository fields, so two repository references
     * can be held at once.
     */
    public ContentRepository savedRepo;
    public ContentRepository savedSource;
    public final ContentRepository owner;

    public SuspendPairContinuation(ContentRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.syncCourseContent(null, this);
    }
}
