/*
 * Holds a CoursesListRequestParams, a repository and a list while
 * ContentRepository.saveContentChanges is suspended. invokeSuspend records the resumed value, sets
 * label's sign bit and calls saveContentChanges with null and this object.
 */
package app.cycle4;

import app.content2.CoursesListRequestParams;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

// ScheduleContinuation
public final class ScheduleContinuation extends ContinuationImpl {
    public CoursesListRequestParams savedItem;
    public ContentRepository savedRepo;
    /**
     * Raw List, so element types are not checked here. The owner fills it before suspending and
     * reads it back afterwards.
     */
    public List savedList;
    public Object result;
    public int label;
    public final ContentRepository owner;

    public ScheduleContinuation(ContentRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.saveContentChanges(null, this);
    }
}
