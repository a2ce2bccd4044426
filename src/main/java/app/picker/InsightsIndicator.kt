/*
 * Holds the indicator's shared constants and Indicator, which shows AnimatedVisibilityContent
 * inside a visibility container whose enter and exit both use slowSpec. Indicator first merges
 * changed and changedFlags with per-argument checks into one bit set. If that set shows every
 * argument unchanged and impl.A() holds, only impl.P() runs. Otherwise it fills default modifier
 * and duration, keeps onFinished in state, reuses or creates one Float animatable and builds the
 * content. In both cases it then registers an IndicatorContentLambda so a later restart repeats
 * the call.
 */
package app.picker

import app.mainscreen.HomeTab

abstract class InsightsIndicator {
    companion object {
        /**
         * The tab whose cell takes the theme colour instead of color.
         */
        @JvmField
        val defaultCategory: HomeTab = HomeTab.INSIGHTS
        /**
         * Colour for every tab other than defaultCategory.
         */
        @JvmField
        val color: Long = androidx.compose.ui.graphics.a_2.d(4287005347L)
        @JvmField
        val quickSpec: app.content3.S0_2 =
            app.content3.S0_2(300, app.content3.E_2.a, 2)
        /**
         * Used for both the enter and the exit transition in Indicator.
         */
        @JvmField
        val slowSpec: app.content3.S0_2 = app.content3.S0_2(400, app.content3.E_2.c, 2)

        @JvmStatic
        fun Indicator(
            visible: Boolean,
            onFinished: Function0<Unit>,
            modifier: j0.r_2?,
            duration: Long,
            composer: X.o_2?,
            changed: Int,
            changedFlags: Int
        ) {
            val impl = composer as X.s_2
            impl.X(1215136612)
            // Each argument owns a bit group: visible 14, onFinished 112, modifier 896, duration
            // 7168. A default flag marks its group as static; otherwise, when the caller left the
            // group empty, the composer check picks the higher or lower value. With changed 0,
            // flags 0 and every check false the result is 2|16|128|1024 = 1170, which passes the
            // skip test below.
            val kind: Int = if (changedFlags and 1 != 0) {
                changed or 6
            } else if (changed and 14 == 0) {
                changed or if (impl.h(visible)) 4 else 2
            } else {
                changed
            }
            val kind2 = if (changedFlags and 2 != 0) {
                kind or 48
            } else if (changed and 112 == 0) {
                kind or if (impl.i(onFinished)) 32 else 16
            } else {
                kind
            }
            var modifier4 = kind2
            val defaultModifier = changedFlags and 4
            var modifier2: j0.r_2? = modifier
            if (defaultModifier != 0) {
                modifier4 = modifier4 or 384
            } else if (changed and 896 == 0) {
                modifier4 = modifier4 or if (impl.g(modifier)) 256 else 128
            }
            var duration2 = duration
            if (changed and 7168 == 0) {
                // When flag bit 8 requests the default duration, the check is skipped and the
                // group is always set to 1024.
                modifier4 = modifier4 or if (changedFlags and 8 == 0 && impl.f(
                        duration2
                    )
                ) {
                    2048
                } else {
                    1024
                }
            }
            // 5851 covers the low two bits of each group plus bit 0, so only the all-unchanged
            // pattern 1170 matches.
            if ((modifier4 and 5851) == 1170 && impl.A()) {
                impl.P()
            } else {
                impl.R()
                // With bit 1 set and impl.z() false, the caller's modifier and duration are kept,
                // and only the duration bits are cleared when it is defaulted.
                if (changed and 1 != 0 && !impl.z()) {
                    impl.P()
                    if (changedFlags and 8 != 0) {
                        modifier4 = modifier4 and 7168.inv()
                    }
                } else {
                    if (defaultModifier != 0) {
                        modifier2 = j0.o_2.b
                    }
                    if (changedFlags and 8 != 0) {
                        // The default duration2 is derived from a value read through
                        // impl.l(U.J_2.a) and 0.95f; it reaches AnimatedVisibilityContent as its
                        // backgroundColor.
                        duration2 = q0.A_2.b(
                            (impl.l(
                                U.J_2.a
                            ) as U.G_2).p,
                            0.95f
                        )
                        // Clearing the duration group stops the filled-in default from being
                        // treated as a caller-supplied value.
                        modifier4 = modifier4 and 7168.inv()
                    }
                }
                impl.s()
                val shifted = modifier4 shr 3
                val onFinishedState: X.n0_2<Function0<Unit>> =
                    P3.E_2.B(
                        onFinished,
                        impl
                    )
                impl.V(-2028047032)
                var rememberedValue: Any? = impl.K()
                // A sentinel from K means nothing is stored yet, so a new animatable starting at
                // 1.0f is created and stored; otherwise the stored one is cast and reused.
                if (rememberedValue === X.n_2.a) {
                    rememberedValue = v.f_2.a(1.0f)
                    impl.f0(rememberedValue)
                }
                @Suppress("UNCHECKED_CAST")
                val animatable: v.e_2<Float, *> =
                    rememberedValue as v.e_2<Float, *>
                impl.r(false)
                // Bits for visible pass through unchanged, and the modifier group is shifted down
                // by 3 into 112, e.g. 384 becomes 48; the constant 0x30D80 and 16 are passed as
                // fixed flags.
                V3.g_2.d(
                    visible,
                    modifier2,
                    androidx.compose.animation.b_2.n(
                        slowSpec,
                        IndicatorTransitionLambda.ENTER
                    ),
                    androidx.compose.animation.b_2.p(
                        slowSpec,
                        IndicatorTransitionLambda.EXIT
                    ),
                    null,
                    f0.d_2.b(
                        -1314979444,
                        AnimatedVisibilityContent(
                            duration2,
                            animatable,
                            onFinishedState
                        ),
                        impl
                    ),
                    impl,
                    (modifier4 and 14) or 0x30D80 or (shifted and 112),
                    16
                )
            }
            // The restart lambda gets the defaulted modifier2 and duration2 but the original
            // changed and changedFlags.
            val restartScope = impl.t()
            if (restartScope != null) {
                restartScope.d = IndicatorContentLambda(
                    visible,
                    onFinished,
                    modifier2,
                    duration2,
                    changed,
                    changedFlags
                )
            }
        }
    }
}
