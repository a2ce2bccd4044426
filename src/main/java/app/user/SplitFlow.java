/*
 * Hands upstream.b the caller's continuation together with a collector wrapped in a
 * TransformingFlow, which also carries items and a mode taken from branch. All three fields are
 * fixed in the constructor, and each b call builds a fresh TransformingFlow.
 */
package app.user;

import Yb.i_2;
import Yb.j_2;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SplitFlow implements i_2 {
    public final int branch;
    public final i_2 upstream;
    public final List items;

    public SplitFlow(i_2 upstream, List items, int branch) {
        this.branch = branch;
        this.upstream = upstream;
        this.items = items;
    }

    // Collects the upstream through a TransformingFlow whose mode matches this branch.
    @Override
    public final Object b(j_2 collector, Continuation continuation) {
        Object collect;
        switch (this.branch) {
            case 0:
                collect = this.upstream.b(new TransformingFlow(collector, this.items, 0), continuation);
                // Any result other than COROUTINE_SUSPENDED is dropped and replaced by
                // Unit.INSTANCE.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                collect = this.upstream.b(new TransformingFlow(collector, this.items, 1), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            // Any branch other than 0 or 1, such as 2, 7 or -1, gets mode 2.
            default:
                collect = this.upstream.b(new TransformingFlow(collector, this.items, 2), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
        }
    }
}
