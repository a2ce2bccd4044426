/*
 * Flow that, when collected, runs its upstream Flow through a new ConfigFlowMapper wrapping the
 * downstream collector, the AppPreferences owner and a variant number taken from index. The
 * variant is picked once per collect call. Each call builds its own mapper, so separate
 * collections share only the owner. A suspension is passed back to the caller unchanged; otherwise
 * collect returns Unit.
 */
package app.config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedOwnerWrapper implements Flow {
    public final AppPreferences owner;
    public final Flow upstream;
    /**
     * Selects the mapper variant: values 0 to 6 pass through, and any other value maps to 7.
     */
    public final int index;

    public IndexedOwnerWrapper(Flow upstream, AppPreferences owner, int idx) {
        super();
        this.index = idx;
        this.upstream = upstream;
        this.owner = owner;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation cont) {
        AppPreferences target = this.owner;
        Flow flow = this.upstream;
        // Example: index 3 builds ConfigFlowMapper(collector, owner, 3), while index 12 or -1
        // falls to default and builds variant 7.
        switch (this.index) {
            case 0: {
                Object result = flow.collect(new ConfigFlowMapper(collector, target, 0), cont);
                // COROUTINE_SUSPENDED must reach the caller so that it suspends; any finished
                // result is replaced by Unit.
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 1: {
                Object result = flow.collect(new ConfigFlowMapper(collector, target, 1), cont);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 2: {
                Object result = flow.collect(new ConfigFlowMapper(collector, target, 2), cont);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 3: {
                Object result = flow.collect(new ConfigFlowMapper(collector, target, 3), cont);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 4: {
                Object result = flow.collect(new ConfigFlowMapper(collector, target, 4), cont);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 5: {
                Object result = flow.collect(new ConfigFlowMapper(collector, target, 5), cont);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 6: {
                Object result = flow.collect(new ConfigFlowMapper(collector, target, 6), cont);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            // Catches 7 and every out-of-range index.
            default: {
                Object result = flow.collect(new ConfigFlowMapper(collector, target, 7), cont);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
        }
    }
}
