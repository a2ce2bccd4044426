/*
 * Implements A.m_2 by pairing a long key with an insertion-ordered map and a FlowDispatcher. The
 * dispatcher is built over the source's flow and also receives this holder, and a() returns it.
 */
package app.ui.textfield;

import java.util.LinkedHashMap;

public final class KeyedStateHolder implements A.m_2 {
    public final long key;
    public final LinkedHashMap entries;
    public final FlowDispatcher measurer;

    public KeyedStateHolder(A.n_2 source, long key) {
        this.key = key;
        this.entries = new LinkedHashMap();
        Yb.u0_2 flow = source.a;
        this.measurer = new FlowDispatcher(flow, 0, this);
    }

    @Override
    public final Yb.i_2 a() {
        return this.measurer;
    }
}
