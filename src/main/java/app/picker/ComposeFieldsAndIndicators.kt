package app.picker

import P.U1_2
import P.q2_2
import U.I2_2
import U.Y2_2
import U.e2_2
import U.l3_2
import U.s3_2
import U.u3_2
import X.t1_2
import X.u1_2
import X.w1_2
import android.content.Context
import android.content.ContextWrapper
import android.util.Base64
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.SavedStateHandle
import cyvinia.menstruationtracker.fertilityapp.R
import java.nio.charset.Charset
import java.util.Locale


/**
 * AnimatedVisibility wrapper that reports every change of [visible] to [onVisibleChange]
 */
fun animatedVisibility(
    visible: Boolean,
    onVisibleChange: Function1<*, *>,
    modifier: j0.r_2?,
    composer: X.o_2,
    changed: Int,
    defaults: Int
) {
    val comp = composer as X.s_2
    comp.X(-920621336)
    // Slots: visible in 0xe, onVisibleChange in 0x70, modifier in 0x380.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.h(visible)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.i(onVisibleChange)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 256 else 128)
    }
    // 0x2db/146 requires bit 0 clear and all three slots reading 2 or 6.
    if ((dirty and 0x2db) == 146 && comp.A()) {
        comp.P()
    } else {
        if (modifierDefault != 0) {
            modifierValue = j0.o_2.b
        }
        // The effect below captures the value returned by P3.E_2.B, not onVisibleChange itself.
        val currentOnChange = P3.E_2.B(onVisibleChange, comp)
        val enter: u.k0_2 = androidx.compose.animation.b_2.f(v.f_2.t(0, 0, null, 7), 0.0F, 2)
            .b(androidx.compose.animation.b_2.n(v.f_2.t(500, 0, null, 6), VisibilitySizeLambdas.expandInitialHeight))
        val exit: u.l0_2 = androidx.compose.animation.b_2.g(v.f_2.t(0, 200, null, 5), 2)
            .b(androidx.compose.animation.b_2.p(v.f_2.t(500, 0, null, 6), VisibilitySizeLambdas.shrinkTargetHeight))
        val contentModifier = androidx.compose.foundation.layout.e_2.d(modifierValue, 1.0F)
        val content = f0.d_2.b(-1236228336, F0.D_2(modifierValue, 1), comp)
        val visibleFlags = dirty and 0xe
        // visibleFlags keeps visible's slot first. 0x30d80 supplies fixed slot values for the
        // other arguments.
        V3.g_2.d(visible, contentModifier, enter, exit, null, content, comp, visibleFlags or 0x30d80, 16)
        comp.V(1129878383)
        // visibleChanged is true only when visible's slot reads 4.
        val visibleChanged = visibleFlags == 4
        val effectChanged = comp.g(currentOnChange) or visibleChanged
        var cached = comp.K()
        // The effect object is rebuilt when comp.g(currentOnChange) is true or visible's slot
        // reads 4. Each build captures the visible value of that pass.
        if (effectChanged || cached === X.n_2.a) {
            cached = VisibilityChangeEffect(visible, currentOnChange, null)
            comp.f0(cached)
        }
        val effect = cached as Function2<*, *, *>
        comp.r(false)
        X.u_2.f(visible, effect, comp)
    }
    val scope = comp.t()
    if (scope != null) {
        scope.d = pf.o_2(visible, onVisibleChange, modifierValue, changed, defaults, 4)
    }
}

/**
 * Observe a flow with the current context and callback
 */
fun observeFlowWithContext(flow: Yb.i_2, onError: Function1<*, *>?, composer: X.o_2, changed: Int, defaults: Int) {
    val comp = composer as X.s_2
    comp.X(-2043106616)
    // Only defaults bit 2 is checked, and it turns onError into null. flow has no default and no
    // slot is computed for either parameter.
    val onErrorValue = if ((defaults and 2) != 0) null else onError
    val context = comp.l(AndroidCompositionLocals_androidKt.b) as Context
    // The context read on this pass is captured with onErrorValue in wf.t_2, and a fixed 72 is
    // passed as the flag word.
    X6.a_2.u(flow, wf.t_2(onErrorValue, context, 1), comp, 72)
    val scope = comp.t()
    if (scope != null) {
        scope.d = C.l_2(changed, defaults, 19, flow, onErrorValue)
    }
}

/**
 * PagerIndicator - A row of indicators for a pager with a highlighted indicator over the current page
 *
 * @param pagerState The state of the pager
 * @param pageCount Total number of pages
 * @param activeColor Color for the active indicator
 * @param inactiveColor Color for inactive indicators
 * @param indicatorSize Width of each indicator
 * @param indicatorHeight Height of each indicator
 * @param spacing Space between indicators
 * @param modifier Modifier for the container
 */
fun pagerIndicator(
    pagerState: F.O_2,
    pageCount: Int,
    modifier: j0.r_2?,
    onPageChange: Function1<*, *>?,
    activeColor: Long,
    inactiveColor: Long,
    indicatorSize: Float,
    indicatorHeight: Float,
    spacing: Float,
    shape: q0.d0_2?,
    composer: X.o_2,
    changed: Int,
    defaults: Int
) {
    var onPageChange = onPageChange
    var activeColor = activeColor
    var inactiveColor = inactiveColor
    var indicatorSize = indicatorSize
    var indicatorHeight = indicatorHeight
    var spacing = spacing
    val comp = composer as X.s_2
    comp.X(1197306170)
    // Slots: pagerState 0xe, pageCount 0x70, modifier 0x380, onPageChange 0x1c00, activeColor
    // 0xe000, inactiveColor 0x70000, indicatorSize 0x380000, indicatorHeight 0x1c00000, spacing
    // 0xe000000, shape 0x70000000.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.g(pagerState)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.e(pageCount)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 256 else 128)
    }
    val pageChangeDefault = defaults and 8
    if (pageChangeDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.i(onPageChange)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        // Parameters whose defaults come from other values or the composition get 2 when defaulted
        // (8192 = 2 << 12 here), not 6. Each of those slots is cleared once the default is
        // resolved.
        dirty = dirty or (if ((defaults and 0x10) == 0 && comp.f(activeColor)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && comp.f(inactiveColor)) 131072 else 65536)
    }
    val sizeDefault = defaults and 0x40
    if (sizeDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.d(indicatorSize)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if ((defaults and 0x80) == 0 && comp.d(indicatorHeight)) 8388608 else 4194304)
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if ((defaults and 0x100) == 0 && comp.d(spacing)) 67108864 else 33554432)
    }
    if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if ((defaults and 0x200) == 0 && comp.g(shape)) 536870912 else 268435456)
    }
    val modifierValue: j0.r_2?
    val shapeValue: q0.d0_2?
    if ((dirty and 0x5b6db6db) == 306783378 && comp.A()) {
        comp.P()
        modifierValue = modifier
        shapeValue = shape
    } else {
        comp.R()
        var base: j0.r_2 = j0.o_2.b
        if ((changed and 1) != 0 && !comp.z()) {
            comp.P()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
            if ((defaults and 0x80) != 0) {
                // 0xfe3fffff clears bits 22-24, the indicatorHeight slot. 0xf1ffffff below clears
                // bits 25-27, the spacing slot.
                dirty = dirty and 0xfe3fffff.toInt()
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty and 0xf1ffffff.toInt()
            }
            modifierValue = modifier
            shapeValue = shape
            // 0x8fffffff clears bits 28-30, the shape slot.
            dirty = if ((defaults and 0x200) != 0) dirty and 0x8fffffff.toInt() else dirty
        } else {
            modifierValue = if (modifierDefault != 0) base else modifier
            onPageChange = if (pageChangeDefault != 0) DefaultPageChange.INSTANCE else onPageChange
            if ((defaults and 0x10) != 0) {
                // The default activeColor is built from the P.u0_2 color and the P.t0_2 number,
                // both read from the composition.
                activeColor = q0.A_2.b(
                    (comp.l(P.u0_2.a) as q0.A_2).a, (comp.l(P.t0_2.a) as Number).toFloat()
                )
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                val contentColor = (comp.l(P.u0_2.a) as q0.A_2).a
                if ((comp.l(P.m0_2.a) as P.k0_2).d()) {
                    androidx.compose.ui.graphics.a_2.s(contentColor)
                } else {
                    androidx.compose.ui.graphics.a_2.s(contentColor)
                }
                // inactiveColor is derived from activeColor with 0.38, so activeColor must be
                // resolved first. A caller-supplied activeColor also drives the default inactive
                // color.
                inactiveColor = q0.A_2.b(activeColor, 0.38F)
                dirty = dirty and 0x70000.inv()
            }
            if (sizeDefault != 0) {
                // indicatorSize must be resolved before height and spacing because both defaults
                // copy it. A passed size of 10 gives height and spacing 10. With everything
                // defaulted, all three are 8.
                indicatorSize = 8f
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty and 0xfe3fffff.toInt()
                indicatorHeight = indicatorSize
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty and 0xf1ffffff.toInt()
                spacing = indicatorSize
            }
            if ((defaults and 0x200) != 0) {
                shapeValue = I.f_2.a
                dirty = dirty and 0x8fffffff.toInt()
            } else {
                shapeValue = shape
            }
        }
        comp.s()
        val density: u1_2 = I0.B0_2.f
        // sizePx and spacingPx come from density.U. They feed only the offset lambda, while the
        // row arrangement uses spacing as given.
        val sizePx = (comp.l(density) as b1.b_2).U(indicatorSize)
        val spacingPx = (comp.l(density) as b1.b_2).U(spacing)
        val boxPolicy = B.u_2.e(j0.b_2.g, false)
        val boxHash = comp.P
        val boxLocals = comp.n()
        val boxMaterialized = j0.a_2.d(comp, modifierValue)
        val nodeFactory = H0.k_2.b
        val applier = comp.a
        if (applier !is X.f_2) {
            Vb.L_2.A()
        }
        comp.Z()
        if (comp.O) {
            comp.m(nodeFactory)
        } else {
            comp.i0()
        }
        val setMeasurePolicy = H0.k_2.g
        V3.m_2.w(comp, boxPolicy, setMeasurePolicy)
        val setLocals = H0.k_2.f
        V3.m_2.w(comp, boxLocals, setLocals)
        val setHash = H0.k_2.j
        if (comp.O || comp.K() != boxHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(boxHash, comp, boxHash, setHash)
        }
        val setModifier = H0.k_2.d
        V3.m_2.w(comp, boxMaterialized, setModifier)
        val rowPolicy = B.l0_2.a(B.o_2.g(spacing), j0.b_2.R, comp, 48)
        val rowHash = comp.P
        val rowLocals = comp.n()
        val rowMaterialized = j0.a_2.d(comp, base)
        if (applier !is X.f_2) {
            Vb.L_2.A()
        }
        comp.Z()
        if (comp.O) {
            comp.m(nodeFactory)
        } else {
            comp.i0()
        }
        V3.m_2.w(comp, rowPolicy, setMeasurePolicy)
        V3.m_2.w(comp, rowLocals, setLocals)
        if (comp.O || comp.K() != rowHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(rowHash, comp, rowHash, setHash)
        }
        V3.m_2.w(comp, rowMaterialized, setModifier)
        val dotModifier = androidx.compose.foundation.a_2.e(
            androidx.compose.foundation.layout.e_2.p(base, indicatorSize, indicatorHeight), inactiveColor, shapeValue
        )
        comp.V(-201478701)
        // One dot per page, all painted with inactiveColor. A pageCount of 0 or less adds none.
        for (page in 0 until pageCount) {
            B.u_2.a(dotModifier, comp, 0)
        }
        comp.r(false)
        // This closes the row. The active indicator below is added to the box after the row, with
        // the same size as the dots.
        comp.r(true)
        comp.V(-201478559)
        // The offset lambda is rebuilt when the onPageChange slot reads 4 (2048 = 4 << 9), the
        // pagerState slot reads 4, or the pageCount slot reads 4 (32 = 4 << 3). It is also rebuilt
        // when comp.e reports a change in spacingPx or sizePx.
        val offsetChanged = ((dirty and 0x1c00) == 2048) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or
            comp.e(spacingPx) or comp.e(sizePx)
        var offsetCached = comp.K()
        if (offsetChanged || offsetCached === X.n_2.a) {
            offsetCached = q2_2(onPageChange, pagerState, pageCount, spacingPx, sizePx)
            comp.f0(offsetCached)
        }
        val offset = offsetCached as Function1<*, *>
        comp.r(false)
        val activeModifier = androidx.compose.foundation.layout.e_2.p(
            androidx.compose.foundation.layout.a_2.r(base, offset), indicatorSize, indicatorHeight
        )
        // The highlighted indicator is only painted when there is at least one page.
        if (pageCount > 0) {
            base = androidx.compose.foundation.a_2.e(base, activeColor, shapeValue)
        }
        B.u_2.a(activeModifier.e(base), comp, 0)
        // This closes the outer box.
        comp.r(true)
    }
    val scope = comp.t()
    if (scope != null) {
        scope.d = PagerIndicatorRestart(
            pagerState, pageCount, modifierValue, onPageChange, activeColor, inactiveColor, indicatorSize,
            indicatorHeight, spacing, shapeValue, changed, defaults
        )
    }
}

/**
 * dismissibleContainer - Container whose [content] can be swiped away to reveal [dismissibleContent]
 *
 * @param state state of the swipe
 * @param enabled whether swiping is enabled
 * @param orientation direction of the swipe
 */
fun dismissibleContainer(
    modifier: j0.r_2?,
    state: DismissibleState,
    enabled: Boolean,
    orientation: y.n0_2?,
    dismissibleContent: Function2<*, *, *>,
    content: Function2<*, *, *>,
    composer: X.o_2,
    changed: Int,
    defaults: Int
) {
    var enabled = enabled
    val comp = composer as X.s_2
    comp.X(1784449528)
    val modifierDefault = defaults and 1
    var modifierValue = modifier
    // Slots: modifier 0xe, state 0x70, enabled 0x380, orientation 0x1c00, dismissibleContent
    // 0xe000, content 0x70000.
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.g(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.g(state)) 32 else 16)
    }
    val enabledDefault = defaults and 4
    if (enabledDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.h(enabled)) 256 else 128)
    }
    val orientationDefault = defaults and 8
    var orientationValue = orientation
    if (orientationDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.g(orientation)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (comp.i(dismissibleContent)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (comp.i(content)) 131072 else 65536)
    }
    // 0x5b6db/74898 requires bit 0 clear and all six slots reading 2 or 6.
    if ((0x5b6db and dirty) == 74898 && comp.A()) {
        comp.P()
    } else {
        if (modifierDefault != 0) {
            modifierValue = j0.o_2.b
        }
        if (enabledDefault != 0) {
            enabled = true
        }
        if (orientationDefault != 0) {
            // Without an explicit orientation, swiping is Vertical.
            orientationValue = y.n0_2.Vertical
        }
        // Only modifier's slot is passed through. state, enabled, orientation and both contents
        // reach the layout only through x.h_2.
        androidx.compose.foundation.layout.a_2.a(
            modifierValue, null, false,
            f0.d_2.b(-937556146, x.h_2(enabled, state, orientationValue, content, dismissibleContent), comp), comp,
            (dirty and 0xe) or 0xc00, 6
        )
    }
    val scope = comp.t()
    if (scope != null) {
        scope.d = app.compose.transition.H_2(modifierValue, state, enabled, orientationValue, dismissibleContent, content, changed, defaults)
    }
}
