package app.ui.overlay

import V3.m_2
import X.o_2
import X.s_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.e_2
import cyvinia.menstruationtracker.fertilityapp.R
import kotlin.jvm.internal.Lambda
import text.AutoResizeText
import app.picker.FontSizeRange
import app.ui.AppColors

/**
 * Composable lambdas of the welcome screen, selected by [mode]:
 * 0 — background image with the title, the subtitle and the sign-in buttons,
 * 1 — scrollable column with the sign-in actions,
 * any other — trailing icon of the e-mail field.
 */
class WelcomeScreenLambda : Lambda<Unit>, Function2<o_2, Int, Unit> {
    /**
     * Which constructor ran sets mode: 0, 1 or 2. The callback and action fields hold different
     * types in each mode, so each render method's casts only hold for its own mode.
     */
    val mode: Int
    val callback: Any?
    val valid: Boolean
    val action: Any?

    constructor(value: V0.H_2, valid: Boolean, onClear: Function0<Unit>) : super(2) {
        mode = 2
        callback = value
        this.valid = valid
        action = onClear
    }

    /**
     * Mode 0: action holds onContinueClick and callback holds onExistingClick, which is the
     * reverse of the parameter order; renderWelcomeContent casts them back in that pairing.
     */
    constructor(onContinueClick: Function0<Unit>, onExistingClick: Function0<Unit>, valid: Boolean) : super(2) {
        mode = 0
        this.valid = valid
        action = onContinueClick
        callback = onExistingClick
    }

    /**
     * Mode 1: action holds the scroll state and callback holds the Function1 that both remembered
     * callbacks are built from.
     */
    constructor(scrollState: app.layout2.Q0_2, valid: Boolean, onAction: Function1<*, *>) : super(2) {
        mode = 1
        action = scrollState
        this.valid = valid
        callback = onAction
    }

    fun render(composer: o_2, changed: Int) {
        when (mode) {
            0 -> renderWelcomeContent(composer, changed)
            1 -> renderScrollableContent(composer, changed)
            else -> renderEmailStatusIcon(composer, changed)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderWelcomeContent(composer: o_2, changed: Int) {
        // The body is skipped only when the changed flags equal 2 and the composer reports it can
        // skip. Any other flag value always runs the body.
        if ((changed and 0xb) == 2) {
            val skipping = composer as s_2
            if (skipping.A()) {
                skipping.P()
                return
            }
        }
        val modifier = j0.o_2.b
        val horizontalAlignment = j0.b_2.T
        val fillMaxSize = e_2.c
        val onContinueClick = action as Function0<Unit>
        val onExistingClick = callback as Function0<Unit>
        val boxPolicy = B.u_2.e(j0.b_2.a, false)
        val s = composer as s_2
        val boxHash = s.P
        val boxLocals = s.n()
        val boxModifier = j0.a_2.d(composer, fillMaxSize)
        val nodeConstructor = H0.k_2.b
        // Checked once and reused for all three nodes this method emits.
        val hasApplier = s.a is X.f_2
        if (!hasApplier) {
            Vb.L_2.A()
        }
        s.Z()
        if (s.O) {
            s.m(nodeConstructor)
        } else {
            s.i0()
        }
        val setMeasurePolicy = H0.k_2.g
        m_2.w(composer, boxPolicy, setMeasurePolicy)
        val setLocals = H0.k_2.f
        m_2.w(composer, boxLocals, setLocals)
        val setHash = H0.k_2.j
        // The hash is written on the first pass (s.O) or when the stored value differs from
        // boxHash, so an unchanged hash causes no write.
        if (s.O || s.K() != boxHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(boxHash, s, boxHash, setHash)
        }
        val setModifier = H0.k_2.d
        m_2.w(composer, boxModifier, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // The image is emitted first in the box, so the two columns emitted after it draw over it.
        val background = o4.c_2.K(2131231186, composer, 0)
        val contentScale = F0.n_2.a
        val alignment = j0.b_2.w
        androidx.compose.foundation.a_2.c(
            background,
            null,
            boxScope.a(modifier, alignment).e(fillMaxSize),
            null,
            contentScale,
            0.0f,
            null,
            composer,
            24632,
            104,
        )

        // Title and subtitle column
        val padding = 20f
        // The same 20 serves as the spacing between children and as the horizontal padding.
        val spacing = B.o_2.g(padding)
        val columnModifier = a_2.x(modifier, padding, 0.0f, 2)
        val columnPolicy = B.A_2.a(spacing, horizontalAlignment, composer, 6)
        val columnHash = s.P
        val columnLocals = s.n()
        val columnNodeModifier = j0.a_2.d(composer, columnModifier)
        if (!hasApplier) {
            Vb.L_2.A()
        }
        s.Z()
        if (s.O) {
            s.m(nodeConstructor)
        } else {
            s.i0()
        }
        m_2.w(composer, columnPolicy, setMeasurePolicy)
        m_2.w(composer, columnLocals, setLocals)
        if (s.O || s.K() != columnHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(columnHash, s, columnHash, setHash)
        }
        m_2.w(composer, columnNodeModifier, setModifier)
        // This 0.3 and the 0.6 after the subtitle give a 1:2 ratio. With 900 of spare height, 300
        // would go above the text and 600 below it.
        a_2.f(B.D_2.a.d(modifier, 0.3f, true), composer)
        val title = T4.t_2.L(R.string.ob_sign_in_title, composer)
        val typographyLocal = U.u3_2.a
        val s1 = composer as s_2
        val titleStyle = (s1.l(typographyLocal) as U.s3_2).a
        val lineHeight = P3.A_2.q(70)
        val fontWeight = U0.m_2.r
        val titleSpacing = P3.A_2.y(0.004f, 8589934592L)
        val textColor = AppColors.textPrimary
        val titleWidth = e_2.d(modifier, 1.0f)
        // The title shrinks within 54–60 to fit the full width. The line height stays fixed at 70
        // whatever size is chosen.
        AutoResizeText.show(
            title,
            FontSizeRange(P3.A_2.q(54), P3.A_2.q(60)),
            titleWidth,
            textColor,
            null,
            fontWeight,
            null,
            titleSpacing,
            null,
            a1.i_2(3),
            lineHeight,
            0,
            false,
            0,
            0,
            titleStyle,
            true,
            null,
            composer,
            12783024,
            1572870,
            162128,
        )
        val subtitle = T4.t_2.L(R.string.ob_sign_in_subtitle, composer)
        val subtitleStyle = (s1.l(typographyLocal) as U.s3_2).g
        val subtitleSpacing = P3.A_2.y(0.005f, 8589934592L)
        U.l3_2.b(
            subtitle,
            e_2.d(modifier, 1.0f),
            textColor,
            0L,
            null,
            fontWeight,
            null,
            subtitleSpacing,
            null,
            a1.i_2(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            subtitleStyle,
            composer,
            12779952,
            0,
            64856,
        )
        a_2.f(B.D_2.a.d(modifier, 0.6f, true), composer)
        // Closes the title column. The three s.r(true) calls close the three nodes opened above in
        // reverse order, so moving one nests the tree wrongly.
        s.r(true)

        // Buttons column
        val buttonsBase = a_2.q(modifier)
        val buttonSpacing = 16f
        // The buttons column uses the background's box alignment. The 16 serves as both its
        // padding and the gap between the buttons.
        val buttonsModifier = boxScope.a(a_2.v(buttonsBase, buttonSpacing), alignment)
        val buttonsPolicy = B.A_2.a(B.o_2.g(buttonSpacing), horizontalAlignment, composer, 6)
        val buttonsHash = s.P
        val buttonsLocals = s.n()
        val buttonsNodeModifier = j0.a_2.d(composer, buttonsModifier)
        if (!hasApplier) {
            Vb.L_2.A()
        }
        s.Z()
        if (s.O) {
            s.m(nodeConstructor)
        } else {
            s.i0()
        }
        m_2.w(composer, buttonsPolicy, setMeasurePolicy)
        m_2.w(composer, buttonsLocals, setLocals)
        if (s.O || s.K() != buttonsHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(buttonsHash, s, buttonsHash, setHash)
        }
        m_2.w(composer, buttonsNodeModifier, setModifier)
        c8.b_2.f(
            onContinueClick,
            T4.t_2.L(R.string.common_continue, composer),
            e_2.d(modifier, 1.0f),
            false,
            false,
            null,
            composer,
            384,
            56,
        )
        val existingWidth = e_2.d(modifier, 1.0f)
        val colorSchemeLocal = U.J_2.a
        // The second button gets a 1-wide border and container colors from the color scheme, which
        // sets it apart from the continue button.
        val border = androidx.compose.foundation.a_2.a(1f, (s1.l(colorSchemeLocal) as U.G_2).f)
        val colors = U.u_2.b(q0.A_2.e, (s1.l(colorSchemeLocal) as U.G_2).a, 0L, 0L, composer, 12)
        c8.b_2.c(
            onExistingClick,
            T4.t_2.L(R.string.ob_sign_in_have_account, composer),
            existingWidth,
            false,
            false,
            colors,
            null,
            border,
            composer,
            384,
            88,
        )
        s.r(true)
        // This is emitted last inside the box, so the welcome_progress content driven by valid
        // sits above the buttons.
        V3.j_2.a(valid, null, null, "welcome_progress", WelcomeProgressContent.content, composer, 27648, 6)
        s.r(true)
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderScrollableContent(composer: o_2, changed: Int) {
        if ((changed and 0xb) == 2) {
            val skipping = composer as s_2
            if (skipping.A()) {
                skipping.P()
                return
            }
        }
        val modifier = j0.o_2.b
        val horizontalAlignment = j0.b_2.T
        // The scroll state comes from action; it exists only in mode 1.
        val scrollModifier = androidx.compose.foundation.a_2.s(e_2.c, action as app.layout2.Q0_2, 14)
        val horizontalPadding = 24f
        val columnModifier = a_2.x(scrollModifier, horizontalPadding, 0.0f, 2)
        val onAction = callback as Function1<*, *>
        val columnPolicy = B.A_2.a(B.o_2.c, horizontalAlignment, composer, 0)
        val s = composer as s_2
        val columnHash = s.P
        val columnLocals = s.n()
        val columnNodeModifier = j0.a_2.d(composer, columnModifier)
        val nodeConstructor = H0.k_2.b
        if (s.a !is X.f_2) {
            Vb.L_2.A()
        }
        s.Z()
        if (s.O) {
            s.m(nodeConstructor)
        } else {
            s.i0()
        }
        m_2.w(composer, columnPolicy, H0.k_2.g)
        m_2.w(composer, columnLocals, H0.k_2.f)
        val setHash = H0.k_2.j
        if (s.O || s.K() != columnHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(columnHash, s, columnHash, setHash)
        }
        m_2.w(composer, columnNodeModifier, H0.k_2.d)
        val insets = B.K_2.c(composer)
        val sides = B.l_2.g
        val topInset = insets.f
        // The top spacer takes its height from the insets and the bottom one uses insets.e, so the
        // scrolled content clears both edges.
        a_2.f(B.H_2(topInset, sides), composer)
        a_2.f(e_2.e(modifier, 8f), composer)

        // Remembered callbacks built from onAction
        s.V(1219387764)
        // Each callback is rebuilt only when onAction changed or nothing is cached yet (the empty
        // sentinel). Otherwise the cached instance is passed on, so the child sees the same
        // function across passes.
        val firstChanged = s.g(onAction)
        val firstCached = s.K()
        val empty = X.n_2.a
        val firstCallback =
            (if (firstChanged || firstCached == empty) app.compose.transition.T_2.g(21, onAction, s) else firstCached) as Function0<Unit>
        s.r(false)
        // This group needs its own key so its cached slot stays apart from the first one.
        s.V(1219387839)
        val secondChanged = s.g(onAction)
        val secondCached = s.K()
        val secondCallback =
            (if (secondChanged || secondCached == empty) app.compose.transition.T_2.g(22, onAction, s) else secondCached) as Function0<Unit>
        s.r(false)
        H2.K_2.s(B.D_2.a, valid, firstCallback, secondCallback, composer, 6)
        a_2.f(a_2.E(B.K_2.c(composer).e), composer)
        a_2.f(e_2.e(modifier, horizontalPadding), composer)
        s.r(true)
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderEmailStatusIcon(composer: o_2, changed: Int) {
        if ((changed and 0xb) == 2) {
            val skipping = composer as s_2
            if (skipping.A()) {
                skipping.P()
                return
            }
        }
        val modifier = j0.o_2.b
        val s = composer as s_2
        // With empty text, only a plain layout is emitted and no icon appears. Non-empty valid
        // text shows the check, and non-empty invalid text shows a clickable close icon. Each
        // branch has its own group key.
        if ((callback as V0.H_2).a.a.length == 0) {
            s.V(90596033)
            a_2.f(modifier, s)
            s.r(false)
        } else if (valid) {
            s.V(90596093)
            V3.b_2.d(R.drawable.ic_valid_email_check, 0, 6, s, null, null)
            s.r(false)
        } else {
            s.V(90596183)
            val painter = o4.c_2.K(R.drawable.ic_close, s, 0)
            val tint = AppColors.iconError
            U.k1_2.a(
                painter,
                null,
                androidx.compose.foundation.a_2.j(
                    androidx.compose.ui.draw.a_2.c(modifier, I.f_2.a),
                    false,
                    null,
                    action as Function0<Unit>,
                    7,
                ),
                tint,
                s,
                3128,
                0,
            )
            s.r(false)
        }
    }

    override fun invoke(p1: o_2, p2: Int) {
        render(p1, p2)
    }
}
