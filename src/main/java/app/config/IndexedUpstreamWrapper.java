/*
 * Flow that collects its upstream through a new RemoteConfigFlow built from the downstream
 * collector, the stored name and a variant chosen by index. It returns COROUTINE_SUSPENDED as it
 * is and Unit otherwise.
 */
package app.config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedUpstreamWrapper implements Flow {
    /**
     * Holds the constructor's name argument, which is passed unchanged to every RemoteConfigFlow.
     */
    public final String path;
    public final Flow upstream;
    public final int index;

    public IndexedUpstreamWrapper(Flow upstream, String name, int idx) {
        super();
        this.index = idx;
        this.upstream = upstream;
        this.path = name;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation cont) {
        String name = this.path;
        Flow flow = this.upstream;
        // Variants 0 to 2 map to themselves; any other index, such as 5 or -1, uses variant 3.
        switch (this.index) {
            case 0: {
                Object result = flow.collect(new RemoteConfigFlow(collector, name, 0), cont);
                // Passing the suspension marker through lets the caller suspend; a completed
                // collect yields Unit.
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 1: {
                Object result = flow.collect(new RemoteConfigFlow(collector, name, 1), cont);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 2: {
                Object result = flow.collect(new RemoteConfigFlow(collector, name, 2), cont);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            default: {
                Object result = flow.collect(new RemoteConfigFlow(collector, name, 3), cont);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
        }
    }
}
