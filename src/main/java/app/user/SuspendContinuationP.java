/*
 * Keeps the state of DailyCheckEmitter.emit across suspensions. It saves the downstream collector,
 * the course request params, the UserProfile item and an upstream emitter reference, so emission
 * can continue once the awaited step returns.
 */
package app.user;

import app.auth.model.UserProfile;
import app.content2.CoursesListRequestParams;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendContinuationP extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector downstream;
    public final DailyCheckEmitter owner;
    public CoursesListRequestParams request;
    public UserProfile item;
    public DailyCheckEmitter upstream;

    public SuspendContinuationP(DailyCheckEmitter p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume. emit then restores the collector, the request and the
        // profile from these fields instead of using the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
