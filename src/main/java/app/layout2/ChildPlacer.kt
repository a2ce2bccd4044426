/*
 * Bundles three one-argument callbacks selected by kind. Kind 1 shifts a holder by size through
 * b1.h_2.c and then calls its c. Kind 2 draws with size and an alpha read from target. Every other
 * kind places a list of children top to bottom.
 */
package app.layout2

class ChildPlacer(val target: Any, val size: Long, val kind: Int) : (Any?) -> Any? {

    /**
     * Reorders the arguments and fixes kind 2.
     */
    constructor(size: Long, target: Any) : this(target, size, 2)

    override fun invoke(arg: Any?): Any? = when (kind) {
        1 -> {
            val change = arg as v.e_2
            val holder = target as E.F_2
            val moved = b1.h_2.c((change.d() as b1.h_2).a, size)
            holder.g(moved)
            holder.c.invoke()
            Unit
        }

        2 -> {
            val alpha = ((target as Function0<*>).invoke() as Number).toFloat()
            s0.g_2.I(arg as s0.g_2, size, 0L, 0L, alpha, null, 118)
            Unit
        }

        else -> {
            val scope = arg as F0.g0_2
            var top = 0
            // children are stacked vertically and centered horizontally within the max width
            for (item in target as List<*>) {
                val placeable = item as F0.h0_2
                // If b1.a_2.i(size) is 100 and placeable.a is 40, x is (100 - 40) / 2 = 30. An odd
                // difference rounds toward zero, so 99 and 40 give 29.
                F0.g0_2.f(scope, placeable, (b1.a_2.i(size) - placeable.a) / 2, top)
                top += placeable.d
            }
            Unit
        }
    }
}
