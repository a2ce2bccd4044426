/*
 * Flow that wraps each downstream collector in a stage chosen by kind and then collects the
 * upstream flow through that wrapper. Every wrapper receives the same ScheduleCoursesSyncUseCase.
 * The work happens lazily each time collect is called, and kind stays fixed for the life of the
 * object.
 */
package app.user;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchedFlow implements Flow {
    /**
     * Kind 0 selects DailyCheckEmitter. Kinds 1 and 2 select ScheduleFlowMapper modes 0 and 1. Any
     * other value, such as 3 or -1, falls through to mode 2.
     */
    public final int kind;
    public final Flow upstream;
    public final ScheduleCoursesSyncUseCase hub;

    public SwitchedFlow(Flow f, ScheduleCoursesSyncUseCase hub, int kind) {
        this.kind = kind;
        this.upstream = f;
        this.hub = hub;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation c) {
        // kind selects which collector wraps the downstream one
        switch (this.kind) {
            case 0:
                Object r0 = upstream.collect(new DailyCheckEmitter(collector, hub), c);
                // A suspended marker passes through unchanged so the caller suspends too. Any
                // other completion is replaced with Unit, because collect yields no value.
                return r0 == CoroutineSingletons.COROUTINE_SUSPENDED ? r0 : Unit.INSTANCE;
            case 1:
                Object r1 = upstream.collect(new ScheduleFlowMapper(collector, hub, 0), c);
                return r1 == CoroutineSingletons.COROUTINE_SUSPENDED ? r1 : Unit.INSTANCE;
            case 2:
                Object r2 = upstream.collect(new ScheduleFlowMapper(collector, hub, 1), c);
                return r2 == CoroutineSingletons.COROUTINE_SUSPENDED ? r2 : Unit.INSTANCE;
            default:
                // The default branch also catches out-of-range kinds. A mistaken kind is therefore
                // not rejected and quietly runs mode 2.
                Object r3 = upstream.collect(new ScheduleFlowMapper(collector, hub, 2), c);
                return r3 == CoroutineSingletons.COROUTINE_SUSPENDED ? r3 : Unit.INSTANCE;
        }
    }
}
