package app.config;

import kotlin.Unit;

/**
 * Flow wrapper that collects upstream through a RemoteConfigFlow built from the downstream
 * collector, path and a selector index.
 */
public final class IndexedUpstreamWrapper implements Yb.i_2 {
    public final String path;
    public final Yb.i_2 upstream;
    public final int index;

    public IndexedUpstreamWrapper(Yb.i_2 upstream, String name, int idx) {
        super();
        this.index = idx;
        this.upstream = upstream;
        this.path = name;
    }

    @Override
    public final Object b(Yb.j_2 collector, Ab.a_2 cont) {
        String name = this.path;
        Yb.i_2 flow = this.upstream;
        // Indexes 0 to 2 pass through; every other value, negatives and anything above 3 included,
        // selects 3.
        switch (this.index) {
            case 0: {
                Object result = flow.b(new RemoteConfigFlow(collector, name, 0), cont);
                // The suspended marker is returned unchanged so the caller suspends; any other
                // result collapses to Unit.
                return (result != Bb.a_2.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 1: {
                Object result = flow.b(new RemoteConfigFlow(collector, name, 1), cont);
                return (result != Bb.a_2.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 2: {
                Object result = flow.b(new RemoteConfigFlow(collector, name, 2), cont);
                return (result != Bb.a_2.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            default: {
                Object result = flow.b(new RemoteConfigFlow(collector, name, 3), cont);
                return (result != Bb.a_2.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
        }
    }
}
