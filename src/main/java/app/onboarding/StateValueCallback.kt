/*
 * Hands callback a new list built by toList from selection, whatever the variant, so later edits
 * to the state list do not reach what the callback received.
 */
package app.onboarding

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/** Passes the current contents of [selection] to [callback]. */
class StateValueCallback(
    @JvmField val callback: Function1<Any?, Unit>,
    @JvmField val selection: SnapshotStateList<Any>,
    @JvmField val variant: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> callback.invoke(selection.toList())
            else -> callback.invoke(selection.toList())
        }
    }
}
