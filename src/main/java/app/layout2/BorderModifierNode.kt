/*
 * Draws a color and a brush either across the whole area or along a shape's outline, caching the
 * outline between draws. f compares the current size, layout direction and shape with the last
 * ones it saw. On a match it reuses the stored outline; otherwise ActionLambda kind 0 computes a
 * new one through H0.g_2.s. N clears the cached values so the next draw recomputes.
 */
package app.layout2

class BorderModifierNode : j0.q_2(), H0.s_2, H0.r0_2 {
    var color = 0L
    var brush: q0.v_2? = null
    var alpha = 0f
    lateinit var shape: q0.d0_2
    var lastSize = 0L
    var lastLayoutDirection: b1.k_2? = null
    var lastOutline: q0.Q? = null
    var lastShape: q0.d0_2? = null

    override fun N() {
        lastSize = 9205357640488583168L
        lastLayoutDirection = null
        lastOutline = null
        lastShape = null
        H0.g_2.n(this)
    }

    override fun f(scope: s0.e_2) {
        // Shape q0.X_2.a skips the outline entirely. The color is drawn only when q0.A_2.c reports
        // it differs from q0.A_2.i, and the brush only when one is set.
        if (shape == q0.X_2.a) {
            if (!q0.A_2.c(color, q0.A_2.i)) {
                s0.g_2.I(scope, color, 0L, 0L, 0.0f, null, 126)
            }
            val currentBrush = brush
            if (currentBrush != null) {
                s0.g_2.F(scope, currentBrush, 0L, 0L, alpha, null, null, 118)
            }
        } else {
            val outlineRef = kotlin.jvm.internal.K_2(0)
            val nodeScope = scope as H0.L_2
            if (p0.f_2.a(nodeScope.a.e(), lastSize) &&
                nodeScope.getLayoutDirection() == lastLayoutDirection &&
                lastShape == shape
            ) {
                // A match is only possible after an earlier draw stored lastOutline, since N
                // resets lastShape to null.
                outlineRef.a = lastOutline!!
            } else {
                // the outline is created while observing reads so that changes invalidate it
                H0.g_2.s(this, ActionLambda(outlineRef, this, scope, 0))
            }
            lastOutline = outlineRef.a as q0.Q?
            lastSize = nodeScope.a.e()
            lastLayoutDirection = nodeScope.getLayoutDirection()
            lastShape = shape
            val outline = outlineRef.a!! as q0.Q
            if (!q0.A_2.c(color, q0.A_2.i)) {
                androidx.compose.ui.graphics.a_2.o(scope, outline, color, 0, 60)
            }
            val currentBrush = brush
            if (currentBrush != null) {
                androidx.compose.ui.graphics.a_2.n(scope, outline, currentBrush, alpha, null, 56)
            }
        }
        (scope as H0.L_2).a()
    }
}
