/*
 * Content lambda for the indicator's visibility container. Each call first hands the scope's
 * current state, together with a ContentOwnerEffect built from the same animatable and visible
 * state, to X.u_2.f. It then emits a row, and inside it one cell per HomeTab entry, each wrapping
 * tab content that shares that animatable. The row and every cell follow the same emit sequence,
 * and the opening and closing calls on the composer must stay paired in this exact order.
 */
package app.picker

import Ud.N1_2
import X.t1_2
import tabcontent.TabContentLambda
import app.mainscreen.HomeTab

class AnimatedVisibilityContent(
    @JvmField val backgroundColor: Long,
    @JvmField val animatable: v.e_2<Float, *>,
    visibleState: X.n0_2<Function0<Unit>>
) : kotlin.jvm.internal.r_2<Unit>(3), Jb.c_2<app.compose.transition.L_2, X.o_2, Int, Unit> {
    @JvmField
    val visibleState: t1_2<Function0<Unit>> = visibleState

    override fun invoke(
        scope: app.compose.transition.L_2,
        composer: X.o_2,
        changed: Int
    ) {
        val currentState = scope.f().a.a()
        val visibleState = this.visibleState
        val animatable = this.animatable
        X.u_2.f(
            currentState,
            ContentOwnerEffect(
                scope,
                animatable,
                visibleState,
                null
            ),
            composer
        )
        val baseModifier = j0.o_2.b
        val backgroundShape = q0.X_2.a
        // The modifier chain gets backgroundColor and the shape first, then the click lambda, then
        // the two layout calls; reordering the calls changes how the modifiers wrap each other.
        val containerModifier = androidx.compose.foundation.layout.e_2.e(
            androidx.compose.foundation.layout.a_2.q(
                androidx.compose.foundation.layout.e_2.d(
                    androidx.compose.foundation.a_2.j(
                        androidx.compose.foundation.a_2.e(
                            baseModifier,
                            backgroundColor,
                            backgroundShape
                        ),
                        false,
                        null,
                        BackgroundClickLambda.INSTANCE,
                        6
                    ),
                    1.0f
                )
            ),
            60
        )
        val rowPolicy = B.l0_2.a(B.o_2.a, j0.b_2.y, composer, 0)
        val impl = composer as X.s_2
        val rowKey = impl.P
        val rowLocals = impl.n()
        val rowModifier = j0.a_2.d(composer, containerModifier)
        val rowFactory = H0.k_2.b
        // Evaluated once and reused for every cell, since the composer's applier is the same for
        // the whole row.
        val validApplier = impl.a is X.f_2
        if (!validApplier) {
            Vb.L_2.A()
        }
        // Opens the row node; it is closed by the final r(true), after the r(false) that closes
        // the V group started below.
        impl.Z()
        if (impl.O) {
            impl.m(rowFactory)
        } else {
            impl.i0()
        }
        V3.m_2.w(composer, rowPolicy, H0.k_2.g)
        V3.m_2.w(composer, rowLocals, H0.k_2.f)
        val rowSetKey = H0.k_2.j
        // The key-set call runs only when impl.O is true or the stored value no longer matches the
        // key read before the node was opened.
        if (impl.O || impl.K() != rowKey) {
            com.amplifyframework.auth.cognito.actions.a_2.t(rowKey, impl, rowKey, rowSetKey)
        }
        V3.m_2.w(composer, rowModifier, H0.k_2.d)
        val rowScope = B.p0_2.a
        impl.V(833456242)
        // Cells follow the declaration order of HomeTab and get identical layout inputs, so only
        // the tab and its colour set them apart.
        for (tab in HomeTab.entries) {
            val childAlignment = j0.b_2.U
            val arrangement = B.o_2.e
            val cellModifier = B.o0_2.a(
                rowScope,
                androidx.compose.foundation.layout.e_2.c(baseModifier, 1.0f),
                1.0f
            )
            val columnPolicy = B.A_2.a(arrangement, childAlignment, composer, 54)
            val cellKey = impl.P
            val cellLocals = impl.n()
            val cellMaterialized = j0.a_2.d(composer, cellModifier)
            val cellFactory = H0.k_2.b
            if (!validApplier) {
                Vb.L_2.A()
            }
            // Opens a cell node; the r(true) at the end of each loop pass closes it, so every pass
            // must leave the composer balanced.
            impl.Z()
            if (impl.O) {
                impl.m(cellFactory)
            } else {
                impl.i0()
            }
            V3.m_2.w(composer, columnPolicy, H0.k_2.g)
            V3.m_2.w(composer, cellLocals, H0.k_2.f)
            val cellSetKey = H0.k_2.j
            if (impl.O || impl.K() != cellKey) {
                com.amplifyframework.auth.cognito.actions.a_2.t(cellKey, impl, cellKey, cellSetKey)
            }
            V3.m_2.w(composer, cellMaterialized, H0.k_2.d)
            // This group only wraps the colour lookup and is closed right after it by r(false).
            impl.V(-789102608)
            // The default tab uses the theme colour, the others the fixed indicator colour
            val itemColor = if (tab == InsightsIndicator.defaultCategory) {
                (impl.l(U.J_2.a) as U.G_2).a
            } else {
                InsightsIndicator.color
            }
            impl.r(false)
            // The content lambda is keyed 466571309 and captures the tab, the value 10 and the
            // shared animatable; the item colour is combined with U.T_2.a before being passed.
            N1_2.c(
                A0.a_2.e(itemColor, U.T_2.a),
                f0.d_2.b(466571309, TabContentLambda(tab, 10, animatable), composer),
                composer,
                56
            )
            impl.r(true)
        }
        impl.r(false)
        impl.r(true)
    }
}
