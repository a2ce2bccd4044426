/*
 * Wraps an upstream Flow so that each collection passes through a TransformCollector chosen by an
 * integer kind, and forwards the results to the downstream collector. The kind is fixed at
 * construction. Each collect call reads it, builds a fresh TransformCollector around the caller's
 * collector, and then collects the wrapped flow into it. The two final fields are the only state
 * shared between collections.
 */
package app.flow3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class IndexedFlowMapper implements Flow {
    /**
     * Selector passed on to TransformCollector. Values 0 through 11 are forwarded unchanged, and
     * every other value, negative ones included, becomes 12.
     */
    public final int kind;
    /**
     * Upstream flow. Despite its name it is collected, not tested, and it is collected anew on
     * each call to collect.
     */
    public final Flow predicate;

    public IndexedFlowMapper(Flow flow, int i) {
        this.kind = i;
        this.predicate = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.kind;
        Flow flow = this.predicate;
        // The cases differ only in the index handed to TransformCollector. For example, kind 7
        // builds TransformCollector(flowCollector, 7), while kind 15 or -1 falls to the default
        // and builds index 12.
        switch (i) {
            case 0:
                Object objB = flow.collect(new TransformCollector(flowCollector, 0), continuation);
                // If the upstream collect suspended, its COROUTINE_SUSPENDED marker is returned as
                // is so the caller's continuation is resumed later. Any other return means
                // collection finished, and Unit is reported instead of the upstream's own value.
                return objB == CoroutineSingletons.COROUTINE_SUSPENDED ? objB : Unit.INSTANCE;
            case 1:
                Object objB2 = flow.collect(new TransformCollector(flowCollector, 1), continuation);
                return objB2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB2 : Unit.INSTANCE;
            case 2:
                Object objB3 = flow.collect(new TransformCollector(flowCollector, 2), continuation);
                return objB3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB3 : Unit.INSTANCE;
            case 3:
                Object objB4 = flow.collect(new TransformCollector(flowCollector, 3), continuation);
                return objB4 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB4 : Unit.INSTANCE;
            case 4:
                Object objB5 = flow.collect(new TransformCollector(flowCollector, 4), continuation);
                return objB5 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB5 : Unit.INSTANCE;
            case 5:
                Object objB6 = flow.collect(new TransformCollector(flowCollector, 5), continuation);
                return objB6 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB6 : Unit.INSTANCE;
            case 6:
                Object objB7 = flow.collect(new TransformCollector(flowCollector, 6), continuation);
                return objB7 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB7 : Unit.INSTANCE;
            case 7:
                Object objB8 = flow.collect(new TransformCollector(flowCollector, 7), continuation);
                return objB8 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB8 : Unit.INSTANCE;
            case 8:
                Object objB9 = flow.collect(new TransformCollector(flowCollector, 8), continuation);
                return objB9 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB9 : Unit.INSTANCE;
            case 9:
                Object objB10 = flow.collect(new TransformCollector(flowCollector, 9), continuation);
                return objB10 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB10 : Unit.INSTANCE;
            case 10:
                Object objB11 = flow.collect(new TransformCollector(flowCollector, 10), continuation);
                return objB11 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB11 : Unit.INSTANCE;
            case 11:
                Object objB12 = flow.collect(new TransformCollector(flowCollector, 11), continuation);
                return objB12 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB12 : Unit.INSTANCE;
            default:
                // The default covers every kind outside 0 to 11, so an unexpected kind still
                // collects with index 12 rather than failing.
                Object objB13 = flow.collect(new TransformCollector(flowCollector, 12), continuation);
                return objB13 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB13 : Unit.INSTANCE;
        }
    }
}
