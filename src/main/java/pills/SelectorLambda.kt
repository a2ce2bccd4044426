/*
 * The companion exposes one shared instance per kind, IDENTITY for 0 and ALWAYS_NULL for 1.
 */
package pills

import kotlin.jvm.internal.Lambda
import options.SelectableOption

// kind 0 returns its argument unchanged, any other kind returns null.
class SelectorLambda(val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // A null or non-SelectableOption argument makes this cast throw.
                val item = p1 as SelectableOption
                item
            }
            else -> null
        }
    }

    companion object {
        @JvmField
        val IDENTITY = SelectorLambda(0)

        @JvmField
        val ALWAYS_NULL = SelectorLambda(1)
    }
}
