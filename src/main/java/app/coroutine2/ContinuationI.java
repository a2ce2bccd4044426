/*
 * Keeps the resume value and step label for AppLocalDataSource.saveCourseDetails, and on each
 * resumption calls that method again with itself. It also declares four ArrayList fields, a Course
 * and a CourseDetails, and invokeSuspend leaves all of them untouched.
 */
package app.coroutine2;

import app.content2.Course;
import content.CourseDetails;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationI
        extends ContinuationImpl {
    public Object result;
    /**
     * Bit 31 is OR-ed in on resume, so label 3 reads as -2147483645 and the low bits still hold
     * the step.
     */
    public int label;
    public ArrayList firstList;
    public ArrayList secondList;
    public ArrayList thirdList;
    public ArrayList fourthList;
    public Course savedState;
    public CourseDetails savedNodes;

    public final AppLocalDataSource owner;
    public AppLocalDataSource savedOwner;

    public ContinuationI(AppLocalDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark this call as a resumption of the continuation
        this.label |= 1 << 31;
        return this.owner.saveCourseDetails(null, this);
    }
}
