/*
 * Two bodies share one two-argument function object, and which one runs is fixed by the
 * constructor used. Kind 0 stores the spacing floats and content function of PanelDefaults.Panel
 * and calls Panel again with them; Panel creates this kind itself after it finishes. Kind 1 builds
 * a row from the two paddings, the stored int and a String: it emits a node, passes the paddings
 * to modifier calls and hands the String to U.l3_2.b. invoke only forwards to render, and render
 * does the switch on kind.
 */
package app.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

class ContentLambda3 : Lambda<Unit>, Function2<X.o_2, Int, Unit> {
    val changed: Int
    val startPadding: Float
    val endPadding: Float
    /**
     * Typed Any because it holds the Function2 given for kind 0 or the String given for kind 1;
     * each constructor fixes that pairing, so the casts in render match it.
     */
    val content: Any

    // 0: panel content restart, 1: icon and title row
    val kind: Int

    constructor(startPadding: Float, endPadding: Float, content: Function2<X.o_2, Int, Unit>, changed: Int) : super(2) {
        this.kind = 0
        this.changed = changed
        this.startPadding = startPadding
        this.endPadding = endPadding
        this.content = content
    }

    /**
     * Takes changed first, unlike the kind-0 constructor; the String type of content is what picks
     * this overload.
     */
    constructor(changed: Int, startPadding: Float, endPadding: Float, content: String) : super(2) {
        this.kind = 1
        this.changed = changed
        this.startPadding = startPadding
        this.endPadding = endPadding
        this.content = content
    }

    fun render(composer: X.o_2, flags: Int) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val content = this.content as Function2<X.o_2, Int, Unit>
                // The stored changed gets bit 0 set before it goes through X.u_2.q, and the flags
                // passed to render are not used on this path.
                val next = X.u_2.q(1 or changed)
                PanelDefaults.Panel(startPadding, endPadding, content, composer, next)
            }
            else -> {
                // The row is built unless flags masked by 11 equal 2 and A() also returns true,
                // and in that case only P() runs. For example, flags 2 gives 2, so A() decides;
                // flags 3 or 10 gives a value other than 2, so the row is built whatever A()
                // returns.
                if ((flags and 11) != 2 || !(composer as X.s_2).A()) {
                    // The same 11f goes both to B.o_2.g and as the last float given to a_2.z.
                    val minHeight = 11f
                    val surfaceColor = B.o_2.g(minHeight)
                    val verticalAlignment = j0.b_2.U
                    val modifier = j0.o_2.b
                    val padding = androidx.compose.foundation.layout.a_2.z(modifier, 0f, 0f, 0f, minHeight, 7)
                    val composable = this.content as String
                    val alignment = B.A_2.a(surfaceColor, verticalAlignment, composer, 54)
                    val composerImpl = composer as X.s_2
                    // Read before Z() so that the check after the node setup can compare K()
                    // against it.
                    val compositeBefore = composerImpl.P
                    val paragraphStyle = composerImpl.n()
                    val materializedModifier = j0.a_2.d(composer, padding)
                    val updateRoot = H0.k_2.b
                    // The throw is reached only if Vb.L_2.A() returns normally.
                    if (composerImpl.a !is X.f_2) {
                        Vb.L_2.A()
                        throw NullPointerException()
                    }
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(updateRoot)
                    } else {
                        composerImpl.i0()
                    }
                    V3.m_2.w(composer, alignment, H0.k_2.g)
                    V3.m_2.w(composer, paragraphStyle, H0.k_2.f)
                    val updateBl = H0.k_2.j
                    if (composerImpl.O || composerImpl.K() != compositeBefore) {
                        com.amplifyframework.auth.cognito.actions.a_2.t(compositeBefore, composerImpl, compositeBefore, updateBl)
                    }
                    V3.m_2.w(composer, materializedModifier, H0.k_2.d)
                    // On this path changed is only an argument to o4.c_2.K.
                    val boxColor = o4.c_2.K(changed, composer, 0)
                    val fillModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1f)
                    if (1f <= 0.0) {
                        throw IllegalArgumentException(jd.a_2.q("invalid weight ", 1f, "; must be greater than zero").toString())
                    }
                    // startPadding goes to a_2.x and endPadding to a_2.z, wrapped around a
                    // modifier that already carries e_2.d with 1f and a LayoutWeightElement built
                    // from 1f and Float.MAX_VALUE.
                    androidx.compose.foundation.a_2.c(
                        boxColor,
                        null,
                        androidx.compose.foundation.layout.a_2.z(
                            androidx.compose.foundation.layout.a_2.x(
                                fillModifier.e(LayoutWeightElement(Ob.p_2.c(1f, Float.MAX_VALUE), true)),
                                startPadding,
                                0.0f,
                                2
                            ),
                            0f,
                            endPadding,
                            0f,
                            0f,
                            13
                        ),
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        56,
                        120
                    )
                    val typography = composerImpl.l(U.u3_2.a) as U.s3_2
                    val textStyle = typography.j
                    U.l3_2.b(composable, null, (composerImpl.l(U.J_2.a) as U.G_2).a, 0L, null, U0.m_2.R, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196608, 0, 65498)
                    composerImpl.r(true)
                } else {
                    (composer as X.s_2).P()
                }
            }
        }
    }

    /**
     * Both branches call render, and render makes the switch on kind itself.
     */
    override fun invoke(composer: X.o_2, flags: Int) {
        when (kind) {
            0 -> render(composer, flags)
            else -> render(composer, flags)
        }
    }
}
