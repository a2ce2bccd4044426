package app.onboarding4

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateList

// Save step of a listSaver: the list itself is what gets saved.
private object SaverIdentity : (SaverScope, SnapshotStateList<Any?>) -> Any? {
    /**
     * Saved as is, so every element must itself be storable in saved state.
     */
    override fun invoke(scope: SaverScope, list: SnapshotStateList<Any?>): Any? = list
}
