package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of CourseContentUseCase.isCourseSyncStale, which is called on its companion.
 */
public final class CourseContentContinuation extends ContinuationImpl {
    public final CourseContentUseCase owner;
    public Object result;
    public int label;

    public CourseContentContinuation(CourseContentUseCase courseContentUseCase, Continuation continuation) {
        super(continuation);
        owner = courseContentUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // The companion's call needs owner passed explicitly; null replaces the original argument.
        return CourseContentUseCase.Companion.isCourseSyncStale(owner, null, this);
    }
}
