/*
 * Keeps the state of ScheduleCoursesSyncUseCase.runSync across suspensions. It saves the use-case
 * reference and the CoursesListRequestParams, so the sync resumes with the same request.
 */
package app.user;

import app.content2.CoursesListRequestParams;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationM extends ContinuationImpl {
    public ScheduleCoursesSyncUseCase hub;
    public final ScheduleCoursesSyncUseCase owner;
    public CoursesListRequestParams request;
    public Object result;
    public int label;

    public SuspendContinuationM(ScheduleCoursesSyncUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // runSync is static, so the owner is passed explicitly. The null stands in for the
        // request, which is restored from the saved field.
        return ScheduleCoursesSyncUseCase.runSync(this.owner, null, this);
    }
}
