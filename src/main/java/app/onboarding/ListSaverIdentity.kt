package app.onboarding

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/** Save function of a list saver: the state list itself is saved. */
class ListSaverIdentity(arity: Int) :
    Lambda<SnapshotStateList<Any>>(arity),
    Function2<SaverScope, SnapshotStateList<Any>, SnapshotStateList<Any>> {

    /**
     * Returns the very instance it is given; no copy is made and no item is converted.
     */
    override fun invoke(scope: SaverScope, list: SnapshotStateList<Any>): SnapshotStateList<Any> {
        return list
    }

    companion object {
        /**
         * Holds no state, so this one shared object serves every caller.
         */
        @JvmField
        val INSTANCE = ListSaverIdentity(2)
    }
}
