package app.onboarding4

import Yb.m0_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.collect.StateListCollector
import app.compose.util.L_2

// Collects the source with a 100 ms window into the given list.
private suspend fun delayedUpdate(source: m0_2, items: SnapshotStateList<Any?>) {
    L_2.W(source, 100L).collect(StateListCollector(items, 5))
}
