/*
 * Measure policy chosen by kind. Kind 0 measures every child with the incoming constraints, writes
 * one child's width into a state, stacks the children's heights, and places them through w.q_2.
 * Any other kind measures one child and sizes the layout to it, with placement going through w.v_2
 * and the state.
 */
package app.picker

import kotlin.collections.CollectionsKt
import kotlin.collections.E_2

class LayoutMeasurePolicy constructor(
    @JvmField val kind: Int,
    @JvmField val state: Any?
) : F0.T_2 {
    override fun f(
        measure: F0.V_2,
        measurables: List<F0.S_2>,
        constraints: Long
    ): F0.U_2 {
        val kind = this.kind
        val state = this.state
        if (kind == 0) {
            val allocation = ArrayList<F0.h0_2>(E_2.p(measurables, 10))
            for (measurable in measurables) {
                allocation.add(measurable.b(constraints))
            }
            @Suppress("UNCHECKED_CAST")
            val stateHolder = state as X.n0_2<b1.e_2>
            val measuredWidth = measure.y0(
                (CollectionsKt.H(
                    CollectionsKt.D(allocation)
                ) as F0.h0_2).a
            )
            stateHolder.value = b1.e_2(measuredWidth)
            // The width comes from the constraints alone; height is the sum of the placeables' d
            // values, e.g. 20 and 30 give 50.
            val width = b1.a_2.i(constraints)
            var height = 0
            for (placeable in allocation) {
                height += placeable.d
            }
            return F0.V_2.J(measure, width, height, w.q_2(allocation, constraints, 3))
        }
        // For this branch state must be a CursorUtilHolder, or the cast throws ClassCastException.
        val candidate = (CollectionsKt.H(measurables) as F0.S_2).b(constraints)
        return F0.V_2.J(
            measure,
            candidate.a,
            candidate.d,
            w.v_2(candidate, measurables, constraints, state as CursorUtilHolder, 2)
        )
    }
}
