package app.home

import X.b1_2
import X.k0_2
import kotlin.jvm.internal.Lambda

class IncrementCounterAction(
    val counter: k0_2,
    val caseIndex: Int,
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        when (caseIndex) {
            0 -> {
                // Both branches do the same increment. The counter must be a b1_2, or the cast
                // throws.
                val holder = counter as b1_2
                holder.f(holder.e() + 1)
            }

            else -> {
                val holder = counter as b1_2
                holder.f(holder.e() + 1)
            }
        }
    }
}
