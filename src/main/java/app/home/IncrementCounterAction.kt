/*
 * Adds one to a Compose MutableIntState each time it is invoked, whichever caseIndex it was built
 * with; a state at 3 reads 4 afterwards.
 */
package app.home

import androidx.compose.runtime.MutableIntState as k0_2
import kotlin.jvm.internal.Lambda

class IncrementCounterAction(
    val counter: k0_2,
    val caseIndex: Int,
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        when (caseIndex) {
            0 -> {
                // Both branches do the same increment.
                val holder = counter
                holder.intValue = holder.intValue + 1
            }

            else -> {
                val holder = counter
                holder.intValue = holder.intValue + 1
            }
        }
    }
}
