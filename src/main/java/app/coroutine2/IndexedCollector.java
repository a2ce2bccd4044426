/*
 * Wraps a source Flow so that collecting it collects the source into a MappingCollector. That
 * MappingCollector is built around the downstream collector, the shared AppLocalDataSource and a
 * variant number taken from index. Each collect call builds a fresh MappingCollector and passes it
 * to source.collect with the caller's continuation. As a result, nothing carries over between
 * collections except the three final fields. The caller gets back either COROUTINE_SUSPENDED,
 * passed on as it is, or Unit.INSTANCE.
 */
package app.coroutine2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedCollector
        implements Flow {
    /**
     * Picks the MappingCollector variant. Values 0 to 7 are passed on as they are, and any other
     * value, such as -1 or 9, becomes 8.
     */
    public final int index;

    public final Flow source;
    public final AppLocalDataSource owner;

    public IndexedCollector(Flow source, AppLocalDataSource owner, int index) {
        this.index = index;
        this.source = source;
        this.owner = owner;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // the index is handed on to the collector that wraps each value of the source
        switch (this.index) {
            case 0: {
                Object obj = this.source.collect(new MappingCollector(collector, this.owner, 0), completion);
                // A suspended source returns COROUTINE_SUSPENDED, which has to reach the caller
                // unchanged so the coroutine stays suspended. Any other return value is replaced
                // by Unit.INSTANCE, so callers never see what source.collect produced.
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 1: {
                Object obj = this.source.collect(new MappingCollector(collector, this.owner, 1), completion);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 2: {
                Object obj = this.source.collect(new MappingCollector(collector, this.owner, 2), completion);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 3: {
                Object obj = this.source.collect(new MappingCollector(collector, this.owner, 3), completion);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 4: {
                Object obj = this.source.collect(new MappingCollector(collector, this.owner, 4), completion);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 5: {
                Object obj = this.source.collect(new MappingCollector(collector, this.owner, 5), completion);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 6: {
                Object obj = this.source.collect(new MappingCollector(collector, this.owner, 6), completion);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 7: {
                Object obj = this.source.collect(new MappingCollector(collector, this.owner, 7), completion);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            // Index 8 lands here along with every out-of-range index, so index 8 and index 100
            // build identical collectors.
            default: {
                Object obj = this.source.collect(new MappingCollector(collector, this.owner, 8), completion);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
        }
    }
}
