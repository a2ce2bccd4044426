/*
 * Holds the working state of a suspended ContentRepository.fetchContentSince call: a list, an
 * index into it, a list of results and a timestamp. invokeSuspend stores the resumed value, sets
 * label's sign bit and passes itself back to fetchContentSince.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.time.LocalDateTime;
import java.util.List;

// DateTimeListContinuation
public final class DateTimeListContinuation extends ContinuationImpl {
    public int label;
    public List savedList;
    public Object result;
    public ContentRepository savedRepo;
    /**
     * savedIndex together with savedList and savedResults lets a loop over a list continue at the
     * saved position after a suspension.
     */
    public int savedIndex;
    public List savedResults;
    public LocalDateTime savedTime;
    public final ContentRepository owner;

    public DateTimeListContinuation(ContentRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.fetchContentSince(null, this);
    }
}
