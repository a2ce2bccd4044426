package app.onboarding

import P.w0_2
import Vb.CoroutineScope
import Yb.m0_2
import h0.SnapshotStateList
import app.compose.util.L_2

/** Collects the events, throttled to 100 ms, into the selection. */
class DelayedCollector(
    @JvmField val events: m0_2<*>,
    @JvmField val selection: SnapshotStateList<Any>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The selection is changed only through the w0_2 handler built here, never directly by
        // this function.
        L_2.W(events, 100L).b(w0_2(selection, 3))
    }
}
