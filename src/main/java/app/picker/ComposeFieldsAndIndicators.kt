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
 * dismissibleContainer - Container whose [content] can be swiped away to reveal [dismissibleContent]
 *
 * @param state state of the swipe
 * @param enabled whether swiping is enabled
 * @param orientation direction of the swipe
 */
fun dismissibleContainer(
    modifier: j0.r_2?,
    state: PickerDialogState,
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
