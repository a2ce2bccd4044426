/*
 * Resume state for a ScheduleFlowMapper.emit path that must keep the downstream FlowCollector
 * alive across its suspension, together with the label and the result.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendContinuationY extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public final ScheduleFlowMapper owner;

    public SuspendContinuationY(ScheduleFlowMapper p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so emit reuses the saved collector rather than the null
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
