/*
 * Flow that wraps a source flow. On collect, it forwards the source through a StateFlowCollector
 * built around the downstream collector and the view model, tagged 0 when index is 0 and 1
 * otherwise. If the source's collect suspends, that suspension marker is passed up; otherwise the
 * result is Unit.
 */
package app.calendar6;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    public final int index;
    public final Flow source;
    public final HomeCalendarViewModel repository;

    public IndexedFlow(Flow flow2, HomeCalendarViewModel homeCalendarViewModel, int i) {
        this.index = i;
        this.source = flow2;
        this.repository = homeCalendarViewModel;
    }

    // Collects the source through a collector tagged with this flow's index.
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.index;
        Flow flow2 = this.source;
        HomeCalendarViewModel homeCalendarViewModel = this.repository;
        // Any index other than 0, including negative ones, takes the default branch with tag 1.
        // For example, index 2 collects with tag 1.
        switch (i) {
            case 0:
                Object collect = flow2.collect(new StateFlowCollector(flowCollector, homeCalendarViewModel, 0), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                Object collect2 = flow2.collect(new StateFlowCollector(flowCollector, homeCalendarViewModel, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
