/*
 * Produces a value from node by kind. Kind 0 wraps a position derived from h0's coordinates in
 * p0.c_2, kind 1 wraps j0, and any other kind calls Q0 and returns Unit.
 */
package app.layout2

class SizeLambda(val node: t0_2, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val coordinates = node.h0.getValue() as F0.z_2?
            // unspecified position until coordinates are available
            p0.c_2(if (coordinates != null) androidx.compose.ui.layout.a_2.l(coordinates) else 9205357640488583168L)
        }

        1 -> p0.c_2(node.j0)

        else -> {
            node.Q0()
            Unit
        }
    }
}
