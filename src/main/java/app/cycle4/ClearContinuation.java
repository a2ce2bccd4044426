/*
 * Keeps progress for a suspended ContentRepository.cacheCourseDetails call. Each resume records
 * the delivered value, marks label's sign bit and passes this object straight back to
 * cacheCourseDetails, whose result it returns.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// ClearContinuation
public final class ClearContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public ContentRepository savedRepo;
    public final ContentRepository owner;

    public ClearContinuation(ContentRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is the int with only the top bit set, so this OR leaves the low bits
        // of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.cacheCourseDetails(null, this);
    }
}
