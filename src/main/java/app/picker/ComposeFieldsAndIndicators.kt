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
 * Transformation used by [plainTextField] while its text is hidden.
 */
@JvmField
val maskedTransformation = V0.z_2()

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
 * Outlined field for a text field value with a trailing clear action.
 */
fun clearableValueField(
    value: V0.H_2,
    onValueChange: Function1<*, *>,
    showClear: Boolean,
    modifier: j0.r_2?,
    enabled: Boolean,
    label: String?,
    shape: q0.d0_2?,
    keyboardActions: J.o0_2?,
    keyboardOptions: J.p0_2?,
    onFocusChange: Function1<*, *>?,
    onClear: Function0<*>?,
    focusRequester: o0.s_2?,
    composer: X.o_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    var enabled = enabled
    val comp = composer as X.s_2
    comp.X(-1212704620)
    // value, onValueChange, showClear, modifier, enabled, label, shape, keyboardActions,
    // keyboardOptions and onFocusChange fill dirty's ten slots. onClear and focusRequester go to
    // dirty1.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.g(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.i(onValueChange)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.h(showClear)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 2048 else 1024)
    }
    val enabledDefault = defaults and 0x10
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.h(enabled)) 16384 else 8192)
    }
    val labelDefault = defaults and 0x20
    if (labelDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.g(label)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        // With defaults bit 0x40 set, the shape slot reads 2 (524288 = 2 << 18) without a comp
        // check. It is cleared again once the default shape is built.
        dirty = dirty or (if ((defaults and 0x40) == 0 && comp.g(shape)) 1048576 else 524288)
    }
    val actionsDefault = defaults and 0x80
    if (actionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.g(keyboardActions)) 8388608 else 4194304)
    }
    val optionsDefault = defaults and 0x100
    if (optionsDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (comp.g(keyboardOptions)) 67108864 else 33554432)
    }
    val focusChangeDefault = defaults and 0x200
    if (focusChangeDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (comp.i(onFocusChange)) 536870912 else 268435456)
    }
    val clearDefault = defaults and 0x400
    var dirty1 = if (clearDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (comp.i(onClear)) 4 else 2)
    } else {
        changed1
    }
    val focusDefault = defaults and 0x800
    if (focusDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (comp.g(focusRequester)) 32 else 16)
    }
    val modifierValue: j0.r_2?
    val labelValue: String?
    val shapeValue: q0.d0_2?
    val keyboardActionsValue: J.o0_2?
    val keyboardOptionsValue: J.p0_2?
    val onFocusChangeValue: Function1<*, *>?
    val onClearValue: Function0<*>?
    val focusValue: o0.s_2?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b) == 18 && comp.A()) {
        comp.P()
        modifierValue = modifier
        labelValue = label
        shapeValue = shape
        keyboardActionsValue = keyboardActions
        keyboardOptionsValue = keyboardOptions
        onFocusChangeValue = onFocusChange
        onClearValue = onClear
        focusValue = focusRequester
    } else {
        comp.R()
        if ((changed and 1) != 0 && !comp.z()) {
            comp.P()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            modifierValue = modifier
            labelValue = label
            shapeValue = shape
            keyboardActionsValue = keyboardActions
            keyboardOptionsValue = keyboardOptions
            onFocusChangeValue = onFocusChange
            onClearValue = onClear
            focusValue = focusRequester
        } else {
            modifierValue = if (modifierDefault != 0) j0.o_2.b else modifier
            if (enabledDefault != 0) {
                enabled = true
            }
            labelValue = if (labelDefault != 0) null else label
            if ((defaults and 0x40) != 0) {
                // The default shape is I.f_2.a(10). Its slot is cleared afterwards, like the style
                // slot in autoSizeText.
                shapeValue = I.f_2.a(10)
                dirty = dirty and 0x380000.inv()
            } else {
                shapeValue = shape
            }
            keyboardActionsValue = if (actionsDefault != 0) J.o0_2.g else keyboardActions
            keyboardOptionsValue = if (optionsDefault != 0) J.p0_2(0, null, 6, 6, 115) else keyboardOptions
            onFocusChangeValue = if (focusChangeDefault != 0) ClearableValueFocusDefault.INSTANCE else onFocusChange
            onClearValue = if (clearDefault != 0) ClearableValueClearDefault.INSTANCE else onClear
            focusValue = if (focusDefault != 0) null else focusRequester
        }
        comp.s()
        // The trailing content captures value, showClear and onClearValue, and is built on every
        // pass that runs the body.
        val trailing = f0.d_2.b(1934347327, pg.g_2(value, showClear, onClearValue), comp)
        val shifted = dirty shr 3
        // The word follows outlinedValueField's argument order. showClear's slot is dropped, and
        // modifier through shape move down one slot via shr 3. contentPadding and
        // visualTransformation stay 0, while keyboardActions and keyboardOptions keep their
        // places. Second word: onFocusChange moves from bits 28-30 to 0x70, trailing gets 6, and
        // focusRequester moves from 0x70 to 0x380. 576 = 0x40 | 0x200 marks contentPadding and
        // visualTransformation as defaulted, so the nulls passed for them become B.h0_2(12f, 10f,
        // 18f, 10f) and V0.S_2.a there.
        outlinedValueField(
            value, onValueChange, modifierValue, enabled, labelValue, shapeValue, null, keyboardActionsValue,
            keyboardOptionsValue, null, trailing, onFocusChangeValue, focusValue, comp,
            (dirty and 0xe) or (dirty and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or
                (0xe000 and shifted) or (shifted and 0x70000) or (dirty and 0x1c00000) or (dirty and 0xe000000),
            ((dirty shr 24) and 0x70) or 6 or ((dirty1 shl 3) and 0x380),
            576
        )
    }
    val scope = comp.t()
    if (scope != null) {
        // The trailing 2 is the only flag that differs from clearableTextField's call, which
        // passes 3.
        scope.d = Ve.w_2(
            value, onValueChange, showClear, modifierValue, enabled, labelValue, shapeValue, keyboardActionsValue,
            keyboardOptionsValue, onFocusChangeValue, onClearValue, focusValue, changed, changed1, defaults, 2
        )
    }
}

/**
 * Outlined field for plain text with a trailing clear action.
 */
fun clearableTextField(
    value: String,
    onValueChange: Function1<*, *>,
    showClear: Boolean,
    modifier: j0.r_2?,
    enabled: Boolean,
    label: String?,
    shape: q0.d0_2?,
    keyboardActions: J.o0_2?,
    keyboardOptions: J.p0_2?,
    onFocusChange: Function1<*, *>?,
    onClear: Function0<*>?,
    focusRequester: o0.s_2?,
    composer: X.o_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    var enabled = enabled
    val comp = composer as X.s_2
    comp.X(-472878009)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.g(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.i(onValueChange)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.h(showClear)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 2048 else 1024)
    }
    val enabledDefault = defaults and 0x10
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.h(enabled)) 16384 else 8192)
    }
    val labelDefault = defaults and 0x20
    if (labelDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.g(label)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if ((defaults and 0x40) == 0 && comp.g(shape)) 1048576 else 524288)
    }
    val actionsDefault = defaults and 0x80
    if (actionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.g(keyboardActions)) 8388608 else 4194304)
    }
    val optionsDefault = defaults and 0x100
    if (optionsDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (comp.g(keyboardOptions)) 67108864 else 33554432)
    }
    val focusChangeDefault = defaults and 0x200
    if (focusChangeDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (comp.i(onFocusChange)) 536870912 else 268435456)
    }
    val clearDefault = defaults and 0x400
    var dirty1 = if (clearDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (comp.i(onClear)) 4 else 2)
    } else {
        changed1
    }
    val focusDefault = defaults and 0x800
    if (focusDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (comp.g(focusRequester)) 32 else 16)
    }
    val modifierValue: j0.r_2?
    val labelValue: String?
    val shapeValue: q0.d0_2?
    val keyboardActionsValue: J.o0_2?
    val keyboardOptionsValue: J.p0_2?
    val onFocusChangeValue: Function1<*, *>?
    val focusValue: o0.s_2?
    val onClearValue: Function0<*>?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b) == 18 && comp.A()) {
        comp.P()
        modifierValue = modifier
        labelValue = label
        shapeValue = shape
        keyboardActionsValue = keyboardActions
        keyboardOptionsValue = keyboardOptions
        onFocusChangeValue = onFocusChange
        focusValue = focusRequester
        onClearValue = onClear
    } else {
        comp.R()
        if ((changed and 1) != 0 && !comp.z()) {
            comp.P()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            modifierValue = modifier
            labelValue = label
            shapeValue = shape
            keyboardActionsValue = keyboardActions
            keyboardOptionsValue = keyboardOptions
            onFocusChangeValue = onFocusChange
            onClearValue = onClear
            focusValue = focusRequester
        } else {
            modifierValue = if (modifierDefault != 0) j0.o_2.b else modifier
            if (enabledDefault != 0) {
                enabled = true
            }
            labelValue = if (labelDefault != 0) null else label
            if ((defaults and 0x40) != 0) {
                shapeValue = I.f_2.a(10)
                dirty = dirty and 0x380000.inv()
            } else {
                shapeValue = shape
            }
            keyboardActionsValue = if (actionsDefault != 0) J.o0_2.g else keyboardActions
            keyboardOptionsValue = if (optionsDefault != 0) J.p0_2(0, null, 6, 6, 115) else keyboardOptions
            onFocusChangeValue = if (focusChangeDefault != 0) ClearableTextFocusDefault.INSTANCE else onFocusChange
            onClearValue = if (clearDefault != 0) ClearableTextClearDefault.INSTANCE else onClear
            focusValue = if (focusDefault != 0) null else focusRequester
        }
        comp.s()
        // Unlike clearableValueField, the trailing content here also captures enabled.
        val trailing = f0.d_2.b(33930660, e2_2(value, showClear, enabled, onClearValue, 2), comp)
        val shifted = dirty shr 3
        // outlinedTextField has no contentPadding, so keyboardActions and keyboardOptions each
        // move down one slot. 0x30000000 sets the trailing slot to 6, and the visualTransformation
        // slot stays 0. shr 27 brings onFocusChange from bits 28-30 to 0xe. defaults 256 = 0x100
        // marks visualTransformation as defaulted, so the null passed for it becomes V0.S_2.a.
        outlinedTextField(
            value, onValueChange, modifierValue, enabled, labelValue, shapeValue, keyboardActionsValue,
            keyboardOptionsValue, null, trailing, onFocusChangeValue, focusValue, comp,
            (dirty and 0xe) or 0x30000000 or (dirty and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or
                (0xe000 and shifted) or (shifted and 0x70000) or (shifted and 0x380000) or (shifted and 0x1c00000),
            ((dirty shr 27) and 0xe) or (dirty1 and 0x70),
            256
        )
    }
    val scope = comp.t()
    if (scope != null) {
        scope.d = Ve.w_2(
            value, onValueChange, showClear, modifierValue, enabled, labelValue, shapeValue, keyboardActionsValue,
            keyboardOptionsValue, onFocusChangeValue, onClearValue, focusValue, changed, changed1, defaults, 3
        )
    }
}

/**
 * Outlined text field whose text can be shown or hidden with a trailing toggle.
 */
fun plainTextField(
    value: String,
    onValueChange: Function1<*, *>,
    modifier: j0.r_2?,
    enabled: Boolean,
    label: String?,
    shape: q0.d0_2?,
    keyboardActions: J.o0_2?,
    keyboardOptions: J.p0_2?,
    onFocusChange: Function1<*, *>?,
    focusRequester: o0.s_2?,
    composer: X.o_2,
    changed: Int,
    defaults: Int
) {
    var enabled = enabled
    val comp = composer as X.s_2
    comp.X(-608440224)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.g(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.i(onValueChange)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.h(enabled)) 2048 else 1024)
    }
    val labelDefault = defaults and 0x10
    if (labelDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.g(label)) 16384 else 8192)
    }
    // shapeValue starts as the passed shape. Only the default branch below reassigns it.
    var shapeValue = shape
    if ((changed and 0x70000) == 0) {
        val shapeFlag = if ((defaults and 0x20) == 0) {
            if (comp.g(shape)) 131072 else 65536
        } else {
            65536
        }
        dirty = dirty or shapeFlag
    }
    val actionsDefault = defaults and 0x40
    if (actionsDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.g(keyboardActions)) 1048576 else 524288)
    }
    val optionsDefault = defaults and 0x80
    if (optionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.g(keyboardOptions)) 8388608 else 4194304)
    }
    val focusChangeDefault = defaults and 0x100
    if (focusChangeDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (comp.i(onFocusChange)) 67108864 else 33554432)
    }
    val focusDefault = defaults and 0x200
    if (focusDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (comp.g(focusRequester)) 536870912 else 268435456)
    }
    val modifierValue: j0.r_2?
    val labelValue: String?
    val keyboardActionsValue: J.o0_2?
    val keyboardOptionsValue: J.p0_2?
    val focusValue: o0.s_2?
    val onFocusChangeValue: Function1<*, *>?
    if ((dirty and 0x5b6db6db) == 306783378 && comp.A()) {
        comp.P()
        modifierValue = modifier
        labelValue = label
        keyboardActionsValue = keyboardActions
        keyboardOptionsValue = keyboardOptions
        focusValue = focusRequester
        onFocusChangeValue = onFocusChange
    } else {
        comp.R()
        if ((changed and 1) != 0 && !comp.z()) {
            comp.P()
            if ((defaults and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
            modifierValue = modifier
            labelValue = label
            keyboardActionsValue = keyboardActions
            keyboardOptionsValue = keyboardOptions
            onFocusChangeValue = onFocusChange
            focusValue = focusRequester
        } else {
            modifierValue = if (modifierDefault != 0) j0.o_2.b else modifier
            if (enabledDefault != 0) {
                enabled = true
            }
            labelValue = if (labelDefault != 0) null else label
            if ((defaults and 0x20) != 0) {
                shapeValue = I.f_2.a(10)
                dirty = dirty and 0x70000.inv()
            }
            keyboardActionsValue = if (actionsDefault != 0) J.o0_2.g else keyboardActions
            keyboardOptionsValue = if (optionsDefault != 0) J.p0_2(0, null, 7, 7, 115) else keyboardOptions
            onFocusChangeValue = if (focusChangeDefault != 0) PlainTextFocusDefault.INSTANCE else onFocusChange
            focusValue = if (focusDefault != 0) null else focusRequester
        }
        comp.s()
        val visibleState = V3.s_2.O(arrayOf<Any?>(), null, null, VisibilityStateFactory.INSTANCE, comp, 3080, 6) as X.n0_2
        // The text is shown as typed only while visibleState reads true. Otherwise
        // maskedTransformation is applied.
        val transformation: V0.T_2 = if (visibleState.value as Boolean) V0.S_2.a else maskedTransformation
        // The trailing toggle receives visibleState itself, not a copy of its current value.
        val trailing = f0.d_2.b(-1907705693, U.Y_2(visibleState, 3), comp)
        val shifted = dirty shr 24
        // Slots up to keyboardOptions keep their places. visualTransformation stays 0 because the
        // transformation is chosen here, and trailing gets 6 via 0x30000000. Second word: shr 24
        // brings onFocusChange from bits 25-27 to 0xe and focusRequester from bits 28-30 to 0x70.
        // defaults 0: every argument is passed explicitly.
        outlinedTextField(
            value, onValueChange, modifierValue, enabled, labelValue, shapeValue, keyboardActionsValue,
            keyboardOptionsValue, transformation, trailing, onFocusChangeValue, focusValue, comp,
            (dirty and 0xe) or 0x30000000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                (0xe000 and dirty) or (0x70000 and dirty) or (dirty and 0x380000) or (dirty and 0x1c00000),
            (shifted and 0xe) or (shifted and 0x70),
            0
        )
    }
    val scope = comp.t()
    if (scope != null) {
        scope.d = P.j0_2(
            value, onValueChange, modifierValue, enabled, labelValue, shapeValue, keyboardActionsValue,
            keyboardOptionsValue, onFocusChangeValue, focusValue, changed, defaults, 3
        )
    }
}

/**
 * Outlined field for a text field value whose border follows its focus.
 */
fun outlinedValueField(
    value: V0.H_2,
    onValueChange: Function1<*, *>,
    modifier: j0.r_2?,
    enabled: Boolean,
    label: String?,
    shape: q0.d0_2?,
    contentPadding: B.g0_2?,
    keyboardActions: J.o0_2?,
    keyboardOptions: J.p0_2?,
    visualTransformation: V0.T_2?,
    trailingIcon: Function2<*, *, *>?,
    onFocusChange: Function1<*, *>?,
    focusRequester: o0.s_2?,
    composer: X.o_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    var enabled = enabled
    val comp = composer as X.s_2
    comp.X(-1415170535)
    // value through visualTransformation fill dirty. trailingIcon, onFocusChange and
    // focusRequester fill dirty1.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.g(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.i(onValueChange)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.h(enabled)) 2048 else 1024)
    }
    val labelDefault = defaults and 0x10
    if (labelDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.g(label)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && comp.g(shape)) 131072 else 65536)
    }
    val paddingDefault = defaults and 0x40
    if (paddingDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.g(contentPadding)) 1048576 else 524288)
    }
    val actionsDefault = defaults and 0x80
    if (actionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.g(keyboardActions)) 8388608 else 4194304)
    }
    val optionsDefault = defaults and 0x100
    if (optionsDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (comp.g(keyboardOptions)) 67108864 else 33554432)
    }
    val transformationDefault = defaults and 0x200
    if (transformationDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (comp.g(visualTransformation)) 536870912 else 268435456)
    }
    val trailingDefault = defaults and 0x400
    var dirty1 = if (trailingDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (comp.i(trailingIcon)) 4 else 2)
    } else {
        changed1
    }
    val focusChangeDefault = defaults and 0x800
    if (focusChangeDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (comp.i(onFocusChange)) 32 else 16)
    }
    val focusDefault = defaults and 0x1000
    if (focusDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if (comp.g(focusRequester)) 256 else 128)
    }
    val modifierValue: j0.r_2?
    val labelValue: String?
    val shapeValue: q0.d0_2?
    val paddingValue: B.g0_2?
    val keyboardActionsValue: J.o0_2?
    val keyboardOptionsValue: J.p0_2?
    val trailingValue: Function2<*, *, *>?
    val onFocusChangeValue: Function1<*, *>?
    val focusValue: o0.s_2?
    val transformationValue: V0.T_2?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x2db) == 146 && comp.A()) {
        comp.P()
        modifierValue = modifier
        labelValue = label
        shapeValue = shape
        paddingValue = contentPadding
        keyboardActionsValue = keyboardActions
        keyboardOptionsValue = keyboardOptions
        trailingValue = trailingIcon
        onFocusChangeValue = onFocusChange
        focusValue = focusRequester
        transformationValue = visualTransformation
    } else {
        comp.R()
        if ((changed and 1) != 0 && !comp.z()) {
            comp.P()
            modifierValue = modifier
            labelValue = label
            shapeValue = shape
            paddingValue = contentPadding
            keyboardActionsValue = keyboardActions
            keyboardOptionsValue = keyboardOptions
            transformationValue = visualTransformation
            trailingValue = trailingIcon
            onFocusChangeValue = onFocusChange
            focusValue = focusRequester
            // In this branch the shape slot is cleared as well, even though the passed shape is
            // kept.
            dirty = if ((defaults and 0x20) != 0) dirty and 0x70000.inv() else dirty
        } else {
            modifierValue = if (modifierDefault != 0) j0.o_2.b else modifier
            enabled = if (enabledDefault != 0) true else enabled
            labelValue = if (labelDefault != 0) null else label
            if ((defaults and 0x20) != 0) {
                shapeValue = I.f_2.a(10)
                dirty = dirty and 0x70000.inv()
            } else {
                shapeValue = shape
            }
            if (paddingDefault != 0) {
                val vertical = 10f
                // The default padding is asymmetric: 12 and 18 on the two ends, 10 for both
                // vertical values.
                paddingValue = B.h0_2(12f, vertical, 18f, vertical)
            } else {
                paddingValue = contentPadding
            }
            keyboardActionsValue = if (actionsDefault != 0) J.o0_2.g else keyboardActions
            keyboardOptionsValue = if (optionsDefault != 0) J.p0_2.g else keyboardOptions
            transformationValue = if (transformationDefault != 0) V0.S_2.a else visualTransformation
            trailingValue = if (trailingDefault != 0) null else trailingIcon
            onFocusChangeValue = if (focusChangeDefault != 0) OutlinedValueFocusDefault.INSTANCE else onFocusChange
            focusValue = if (focusDefault != 0) null else focusRequester
        }
        comp.s()
        val accent = (comp.l(U.J_2.a) as U.G_2).a
        comp.V(1091936994)
        var focusedCached = comp.K()
        val empty: W7.e_2 = X.n_2.a
        // focused starts false and is created once. Both the border object and the content receive
        // the same instance.
        if (focusedCached === empty) {
            focusedCached = P3.E_2.z(false, w1_2.a)
            comp.f0(focusedCached)
        }
        val focused = focusedCached as X.n0_2
        var borderCached = app.compose.transition.T_2.j(comp, false, 1091937048)
        if (borderCached === empty) {
            // The border object is built only when nothing is stored, from focused and the accent
            // read on that pass.
            borderCached = P3.E_2.o(FocusBorderStroke(focused, accent, 0))
            comp.f0(borderCached)
        }
        val borderState = borderCached as t1_2
        comp.r(false)
        // border is taken from borderState.value on every pass, while borderState itself is kept.
        val border = borderState.value as w.y_2
        val content = OutlinedValueFieldContent(
            paddingValue, focusValue, onFocusChangeValue, value, onValueChange, enabled, labelValue,
            keyboardActionsValue, transformationValue, keyboardOptionsValue, trailingValue, focused
        )
        // shr 6 moves modifier's slot from 0x380 to 0xe, and shr 12 moves shape's slot from
        // 0x70000 to 0x70. 0xc00000 gives the content lambda, the eighth argument, slot value 6.
        Y2_2.a(
            modifierValue, shapeValue, 0L, 0L, 0.0F, 0.0F, border, f0.d_2.b(409524276, content, comp), comp,
            ((dirty shr 6) and 0xe) or 0xc00000 or ((dirty shr 12) and 0x70), 60
        )
    }
    val scope = comp.t()
    if (scope != null) {
        scope.d = OutlinedValueFieldRestart(
            value, onValueChange, modifierValue, enabled, labelValue, shapeValue, paddingValue, keyboardActionsValue,
            keyboardOptionsValue, transformationValue, trailingValue, onFocusChangeValue, focusValue, changed,
            changed1, defaults
        )
    }
}

/**
 * Outlined field for plain text whose border follows its focus.
 */
fun outlinedTextField(
    value: String,
    onValueChange: Function1<*, *>,
    modifier: j0.r_2?,
    enabled: Boolean,
    label: String?,
    shape: q0.d0_2?,
    keyboardActions: J.o0_2?,
    keyboardOptions: J.p0_2?,
    visualTransformation: V0.T_2?,
    trailingIcon: Function2<*, *, *>?,
    onFocusChange: Function1<*, *>?,
    focusRequester: o0.s_2?,
    composer: X.o_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    var enabled = enabled
    val comp = composer as X.s_2
    comp.X(-463536257)
    // Same layout as outlinedValueField without contentPadding. dirty ends at trailingIcon, and
    // dirty1 holds onFocusChange and focusRequester.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.g(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.i(onValueChange)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.h(enabled)) 2048 else 1024)
    }
    val labelDefault = defaults and 0x10
    if (labelDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (comp.g(label)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && comp.g(shape)) 131072 else 65536)
    }
    val actionsDefault = defaults and 0x40
    if (actionsDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.g(keyboardActions)) 1048576 else 524288)
    }
    val optionsDefault = defaults and 0x80
    if (optionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.g(keyboardOptions)) 8388608 else 4194304)
    }
    val transformationDefault = defaults and 0x100
    if (transformationDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (comp.g(visualTransformation)) 67108864 else 33554432)
    }
    val trailingDefault = defaults and 0x200
    if (trailingDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (comp.i(trailingIcon)) 536870912 else 268435456)
    }
    val focusChangeDefault = defaults and 0x400
    var dirty1 = if (focusChangeDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (comp.i(onFocusChange)) 4 else 2)
    } else {
        changed1
    }
    val focusDefault = defaults and 0x800
    if (focusDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (comp.g(focusRequester)) 32 else 16)
    }
    val modifierValue: j0.r_2?
    val labelValue: String?
    val shapeValue: q0.d0_2?
    val keyboardActionsValue: J.o0_2?
    val keyboardOptionsValue: J.p0_2?
    val transformationValue: V0.T_2?
    val trailingValue: Function2<*, *, *>?
    val focusValue: o0.s_2?
    val onFocusChangeValue: Function1<*, *>?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b) == 18 && comp.A()) {
        comp.P()
        modifierValue = modifier
        labelValue = label
        shapeValue = shape
        keyboardActionsValue = keyboardActions
        keyboardOptionsValue = keyboardOptions
        transformationValue = visualTransformation
        trailingValue = trailingIcon
        focusValue = focusRequester
        onFocusChangeValue = onFocusChange
    } else {
        comp.R()
        if ((changed and 1) != 0 && !comp.z()) {
            comp.P()
            if ((defaults and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
            modifierValue = modifier
            labelValue = label
            shapeValue = shape
            keyboardActionsValue = keyboardActions
            keyboardOptionsValue = keyboardOptions
            transformationValue = visualTransformation
            trailingValue = trailingIcon
            onFocusChangeValue = onFocusChange
            focusValue = focusRequester
        } else {
            modifierValue = if (modifierDefault != 0) j0.o_2.b else modifier
            if (enabledDefault != 0) {
                enabled = true
            }
            labelValue = if (labelDefault != 0) null else label
            if ((defaults and 0x20) != 0) {
                shapeValue = I.f_2.a(10)
                dirty = dirty and 0x70000.inv()
            } else {
                shapeValue = shape
            }
            keyboardActionsValue = if (actionsDefault != 0) J.o0_2.g else keyboardActions
            keyboardOptionsValue = if (optionsDefault != 0) J.p0_2.g else keyboardOptions
            transformationValue = if (transformationDefault != 0) V0.S_2.a else visualTransformation
            trailingValue = if (trailingDefault != 0) null else trailingIcon
            onFocusChangeValue = if (focusChangeDefault != 0) OutlinedTextFocusDefault.INSTANCE else onFocusChange
            focusValue = if (focusDefault != 0) null else focusRequester
        }
        comp.s()
        val accent = (comp.l(U.J_2.a) as U.G_2).a
        comp.V(1091939309)
        var focusedCached = comp.K()
        val empty: W7.e_2 = X.n_2.a
        if (focusedCached === empty) {
            focusedCached = P3.E_2.z(false, w1_2.a)
            comp.f0(focusedCached)
        }
        val focused = focusedCached as X.n0_2
        var borderCached = app.compose.transition.T_2.j(comp, false, 1091939363)
        if (borderCached === empty) {
            // The third argument is 1 here and 0 in outlinedValueField. Everything else in the
            // border setup is the same.
            borderCached = P3.E_2.o(FocusBorderStroke(focused, accent, 1))
            comp.f0(borderCached)
        }
        val borderState = borderCached as t1_2
        comp.r(false)
        val border = borderState.value as w.y_2
        val content = OutlinedTextFieldContent(
            focusValue, onFocusChangeValue, value, onValueChange, enabled, labelValue, keyboardActionsValue,
            transformationValue, keyboardOptionsValue, trailingValue, focused
        )
        // Same re-packing as in outlinedValueField: modifier to 0xe, shape to 0x70, content lambda
        // fixed at 6.
        Y2_2.a(
            modifierValue, shapeValue, 0L, 0L, 0.0F, 0.0F, border, f0.d_2.b(1053698010, content, comp), comp,
            ((dirty shr 6) and 0xe) or 0xc00000 or ((dirty shr 12) and 0x70), 60
        )
    }
    val scope = comp.t()
    if (scope != null) {
        scope.d = OutlinedTextFieldRestart(
            value, onValueChange, modifierValue, enabled, labelValue, shapeValue, keyboardActionsValue,
            keyboardOptionsValue, transformationValue, trailingValue, onFocusChangeValue, focusValue, changed,
            changed1, defaults
        )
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

/**
 * Progress bar split into [segments] rounded segments, filled up to [progress].
 */
fun segmentedProgressBar(
    progress: Float,
    modifier: j0.r_2?,
    color: Long,
    trackColor: Long,
    height: Float,
    segments: Int,
    gap: Float,
    cornerRadius: Float,
    composer: X.o_2,
    changed: Int,
    defaults: Int
) {
    var color = color
    var trackColor = trackColor
    var height = height
    var segments = segments
    var gap = gap
    var cornerRadius = cornerRadius
    val comp = composer as X.s_2
    comp.X(-1061143000)
    // Slots: progress 0xe, modifier 0x70, color 0x380, trackColor 0x1c00, height 0xe000, segments
    // 0x70000, gap 0x380000, cornerRadius 0x1c00000.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.d(progress)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        // color and trackColor read 2 when defaulted (128 = 2 << 6 for color). Their slots are
        // cleared once the theme color and derived track color are resolved.
        dirty = dirty or (if ((defaults and 4) == 0 && comp.f(color)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && comp.f(trackColor)) 2048 else 1024)
    }
    val heightDefault = defaults and 0x10
    if (heightDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (comp.d(height)) 16384 else 8192)
    }
    val segmentsDefault = defaults and 0x20
    if (segmentsDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.e(segments)) 131072 else 65536)
    }
    val gapDefault = defaults and 0x40
    if (gapDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.d(gap)) 1048576 else 524288)
    }
    val cornerDefault = defaults and 0x80
    if (cornerDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.d(cornerRadius)) 8388608 else 4194304)
    }
    val modifierValue: j0.r_2?
    if ((dirty and 0x16db6db) == 4793490 && comp.A()) {
        comp.P()
        modifierValue = modifier
    } else {
        comp.R()
        if ((changed and 1) != 0 && !comp.z()) {
            comp.P()
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            modifierValue = modifier
        } else {
            modifierValue = if (modifierDefault != 0) j0.o_2.b else modifier
            if ((defaults and 4) != 0) {
                color = (comp.l(U.J_2.a) as U.G_2).a
                dirty = dirty and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                // trackColor is color with 0.25, after color is resolved, so a caller-supplied
                // color also tints the default track.
                trackColor = q0.A_2.b(color, 0.25F)
                dirty = dirty and 0x1c00.inv()
            }
            if (heightDefault != 0) {
                height = SegmentedProgressDefaults.height
            }
            segments = if (segmentsDefault != 0) 9 else segments
            if (gapDefault != 0) {
                gap = SegmentedProgressDefaults.gap
            }
            if (cornerDefault != 0) {
                cornerRadius = SegmentedProgressDefaults.cornerRadius
            }
        }
        comp.s()
        // The three holders are shared with SegmentedProgressDraw. Their .a fields are set from
        // density.z on every pass that runs the body.
        val gapPx = kotlin.jvm.internal.H_2()
        val heightPx = kotlin.jvm.internal.H_2()
        val cornerPx = kotlin.jvm.internal.H_2()
        val density = comp.l(I0.B0_2.f) as b1.b_2
        gapPx.a = density.z(gap)
        heightPx.a = density.z(height)
        cornerPx.a = density.z(cornerRadius)
        val barModifier = androidx.compose.foundation.c_2.a(
            null,
            androidx.compose.foundation.layout.e_2.e(androidx.compose.foundation.a_2.n(modifierValue, progress), height),
            true
        )
        comp.V(-1893765146)
        // For trackColor, a cleared slot (0) gives 0 xor 0xc00 = 3072 > 2048, so comp.f compares
        // the value directly. Slot 2 gives 2048 and slot 6 gives 0, both taken as unchanged, and
        // slot 4 (0x800 after the 0xc00 mask) counts as changed. The color term at the end does
        // the same with 0x380, 0x180 and 256.
        val drawChanged = (((((dirty and 0x1c00) xor 0xc00) > 2048) && comp.f(trackColor)) || ((dirty and 0xc00) == 2048)) or
            // The density-converted values are compared on every pass because they are recomputed
            // on every pass.
            comp.d(heightPx.a) or
            ((dirty and 0x70000) == 131072) or
            comp.d(gapPx.a) or
            comp.d(cornerPx.a) or
            ((dirty and 0xe) == 4) or
            (((((dirty and 0x380) xor 0x180) > 256) && comp.f(color)) || ((dirty and 0x180) == 256))
        var drawCached = comp.K()
        if (drawChanged || drawCached === X.n_2.a) {
            // The draw object captures the holders, not their current numbers, along with
            // progress, segments and both colors.
            drawCached = SegmentedProgressDraw(trackColor, heightPx, segments, gapPx, cornerPx, progress, color)
            comp.f0(drawCached)
        }
        val onDraw = drawCached as Function1<*, *>
        comp.r(false)
        androidx.compose.foundation.a_2.b(barModifier, onDraw, comp, 0)
    }
    val scope = comp.t()
    if (scope != null) {
        scope.d = SegmentedProgressRestart(
            progress, modifierValue, color, trackColor, height, segments, gap, cornerRadius, changed, defaults
        )
    }
}

/**
 * Scaffold with a toolbar whose navigation icon is shown when [showNavigation] is on.
 */
fun toolbarDialog(
    showNavigation: Boolean,
    onNavigationClick: Function0<*>?,
    containerColor: Long,
    toolbarContent: Function2<*, *, *>,
    actions: Jb.c_2?,
    content: Jb.c_2,
    composer: X.o_2,
    changed: Int,
    defaults: Int
) {
    var showNavigation = showNavigation
    var containerColor = containerColor
    val comp = composer as X.s_2
    comp.X(-714919531)
    val showDefault = defaults and 1
    // Slots: showNavigation 0xe, onNavigationClick 0x70, containerColor 0x380, toolbarContent
    // 0x1c00, actions 0xe000, content 0x70000.
    var dirty = if (showDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.h(showNavigation)) 4 else 2) or changed
    } else {
        changed
    }
    val navigationDefault = defaults and 2
    var onNavigationClickValue = onNavigationClick
    if (navigationDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.i(onNavigationClick)) 32 else 16)
    }
    val colorDefault = defaults and 4
    if (colorDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.f(containerColor)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.i(toolbarContent)) 2048 else 1024)
    }
    val actionsDefault = defaults and 0x10
    var actionsValue = actions
    if (actionsDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.i(actions)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.i(content)) 131072 else 65536)
    }
    if ((dirty and 0x5b6db) == 74898 && comp.A()) {
        comp.P()
    } else {
        if (showDefault != 0) {
            showNavigation = true
        }
        if (navigationDefault != 0) {
            onNavigationClickValue = ToolbarDialogBack.INSTANCE
        }
        if (colorDefault != 0) {
            containerColor = dh.a_2.f2
        }
        if (actionsDefault != 0) {
            actionsValue = ScaffoldSlots.toolbarDialogActions
        }
        // The navigation icon is built on every pass that runs the body, even when showNavigation
        // is false. It is passed on only when true.
        val navigationIcon = f0.d_2.b(1963527036, Xe.s_2(4, onNavigationClickValue), comp)
        val shifted = dirty shr 3
        // shr 9 moves toolbarContent from 0x1c00 to 0xe, its place as title, and containerColor
        // stays at 0x380. The navigation slot is left 0 because its value is chosen here. actions
        // and content each move down one slot via shr 3.
        dialogContainer(
            toolbarContent, if (!showNavigation) null else navigationIcon, containerColor, actionsValue, content,
            comp, ((dirty shr 9) and 0xe) or (dirty and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000), 0
        )
    }
    val scope = comp.t()
    if (scope != null) {
        scope.d = ScaffoldRestart(
            showNavigation, onNavigationClickValue, containerColor, toolbarContent, actionsValue, content, changed,
            defaults
        )
    }
}

/**
 * Basic single-line field for a text field value with a placeholder.
 */
fun basicValueField(
    value: V0.H_2,
    onValueChange: Function1<*, *>,
    modifier: j0.r_2?,
    enabled: Boolean,
    placeholder: String?,
    keyboardActions: J.o0_2?,
    visualTransformation: V0.T_2?,
    keyboardOptions: J.p0_2?,
    composer: X.o_2,
    changed: Int,
    defaults: Int
) {
    var enabled = enabled
    val comp = composer as X.s_2
    comp.X(-1280134342)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.g(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.i(onValueChange)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.h(enabled)) 2048 else 1024)
    }
    val placeholderDefault = defaults and 0x10
    var placeholderValue = placeholder
    if (placeholderDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (comp.g(placeholder)) 16384 else 8192)
    }
    val actionsDefault = defaults and 0x20
    var keyboardActionsValue = keyboardActions
    if (actionsDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (comp.g(keyboardActions)) 131072 else 65536)
    }
    val transformationDefault = defaults and 0x40
    var transformationValue = visualTransformation
    if (transformationDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.g(visualTransformation)) 1048576 else 524288)
    }
    val optionsDefault = defaults and 0x80
    if (optionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.g(keyboardOptions)) 8388608 else 4194304)
    }
    val modifierValue: j0.r_2?
    val keyboardOptionsValue: J.p0_2?
    if ((dirty and 0x16db6db) == 4793490 && comp.A()) {
        comp.P()
        modifierValue = modifier
        keyboardOptionsValue = keyboardOptions
    } else {
        modifierValue = if (modifierDefault != 0) j0.o_2.b else modifier
        if (enabledDefault != 0) {
            enabled = true
        }
        if (placeholderDefault != 0) {
            placeholderValue = null
        }
        if (actionsDefault != 0) {
            keyboardActionsValue = J.o0_2.g
        }
        if (transformationDefault != 0) {
            transformationValue = V0.S_2.a
        }
        keyboardOptionsValue = if (optionsDefault != 0) J.p0_2.g else keyboardOptions
        // keyboardOptions moves from 0x1c00000 to 0x380000 and keyboardActions from 0x70000 to
        // 0x1c00000, matching their swapped order in J.l_2.a. 0x6000000 gives the ninth argument
        // 6. In the second word, visualTransformation moves from 0x380000 to 0x70, and 0x30000
        // gives the decoration lambda 6.
        J.l_2.a(
            value, onValueChange, modifierValue, enabled, false, (comp.l(u3_2.a) as s3_2).j, keyboardOptionsValue,
            keyboardActionsValue, true, 0, 0, transformationValue, null, null,
            q0.f0_2((comp.l(U.J_2.a) as U.G_2).a),
            f0.d_2.b(2040740804, BasicFieldDecoration(placeholderValue, 0, value), comp), comp,
            0x6000000 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                ((dirty shr 3) and 0x380000) or ((dirty shl 6) and 0x1c00000),
            ((dirty shr 15) and 0x70) or 0x30000, 13840
        )
    }
    val scope = comp.t()
    if (scope != null) {
        scope.d = Re.j_2(
            value, onValueChange, modifierValue, enabled, placeholderValue, keyboardActionsValue, transformationValue,
            keyboardOptionsValue, changed, defaults, 4
        )
    }
}

/**
 * Basic single-line field for plain text with a placeholder.
 */
fun basicTextField(
    value: String,
    onValueChange: Function1<*, *>,
    modifier: j0.r_2?,
    enabled: Boolean,
    placeholder: String?,
    keyboardActions: J.o0_2?,
    visualTransformation: V0.T_2?,
    keyboardOptions: J.p0_2?,
    composer: X.o_2,
    changed: Int,
    defaults: Int
) {
    var enabled = enabled
    val comp = composer as X.s_2
    comp.X(337123949)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.g(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.i(onValueChange)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.h(enabled)) 2048 else 1024)
    }
    val placeholderDefault = defaults and 0x10
    var placeholderValue = placeholder
    if (placeholderDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (comp.g(placeholder)) 16384 else 8192)
    }
    val actionsDefault = defaults and 0x20
    var keyboardActionsValue = keyboardActions
    if (actionsDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (comp.g(keyboardActions)) 131072 else 65536)
    }
    val transformationDefault = defaults and 0x40
    var transformationValue = visualTransformation
    if (transformationDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.g(visualTransformation)) 1048576 else 524288)
    }
    val optionsDefault = defaults and 0x80
    if (optionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.g(keyboardOptions)) 8388608 else 4194304)
    }
    val modifierValue: j0.r_2?
    val keyboardOptionsValue: J.p0_2?
    if ((dirty and 0x16db6db) == 4793490 && comp.A()) {
        comp.P()
        modifierValue = modifier
        keyboardOptionsValue = keyboardOptions
    } else {
        modifierValue = if (modifierDefault != 0) j0.o_2.b else modifier
        if (enabledDefault != 0) {
            enabled = true
        }
        if (placeholderDefault != 0) {
            placeholderValue = null
        }
        if (actionsDefault != 0) {
            keyboardActionsValue = J.o0_2.g
        }
        if (transformationDefault != 0) {
            transformationValue = V0.S_2.a
        }
        keyboardOptionsValue = if (optionsDefault != 0) J.p0_2.g else keyboardOptions
        // Same re-packing as basicValueField. Only the callee and the placeholder lambda differ.
        J.l_2.b(
            value, onValueChange, modifierValue, enabled, false, (comp.l(u3_2.a) as s3_2).j, keyboardOptionsValue,
            keyboardActionsValue, true, 0, 0, transformationValue, null, null,
            q0.f0_2((comp.l(U.J_2.a) as U.G_2).a),
            f0.d_2.b(368495863, tg.e_2(2, placeholderValue, value), comp), comp,
            0x6000000 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                ((dirty shr 3) and 0x380000) or ((dirty shl 6) and 0x1c00000),
            ((dirty shr 15) and 0x70) or 0x30000, 13840
        )
    }
    val scope = comp.t()
    if (scope != null) {
        scope.d = Re.j_2(
            value, onValueChange, modifierValue, enabled, placeholderValue, keyboardActionsValue, transformationValue,
            keyboardOptionsValue, changed, defaults, 3
        )
    }
}

/**
 * Draws [count] rounded segments across the width of the scope, filled up to [progress].
 * The segments are laid out from the start edge of the current layout direction.
 */
fun s0.g_2.drawDotRow(
    progress: Float,
    color: Long,
    height: Float,
    count: Int,
    gap: Float,
    cornerRadius: Float
) {
    val availableSpace = p0.f_2.d(this.e())
    val gapCount = (count - 1).toFloat()
    val total = count.toFloat()
    // With availableSpace 100, count 9 and gap 4, the 8 gaps take 32 and each segment is (100 -
    // 32) / 9 ≈ 7.56. With count 1 there is no gap and the segment spans the whole space. With
    // count 0 the result is not finite, but the loop below never runs.
    val segmentWidth = (availableSpace - gapCount * gap) / total
    // This is the sum of all segment widths without gaps: 68 in the example above.
    val filledWidth = segmentWidth * total
    val isLtr = layoutDirection == b1.k_2.Ltr
    val progressEnd: Float
    val startX: Float
    if (isLtr) {
        // Progress 0.5 over 9 segments counts (4.5).toInt() = 4 whole gaps, so the end is 4 × 4 +
        // 68 × 0.5 = 50.
        progressEnd = (progress * total).toInt() * gap + filledWidth * progress
        startX = 0.0F
    } else {
        // Right to left, the gap count comes from gapCount instead: (8 × 0.5).toInt() = 4, so the
        // end is 100 - 50 = 50, measured from the right edge.
        progressEnd = availableSpace - ((gapCount * progress).toInt() * gap + filledWidth * progress)
        startX = availableSpace
    }
    for (index in 0 until count) {
        // Segment i starts (segmentWidth + gap) × i from the start edge: about 11.56 × i in the
        // example.
        val offset = (segmentWidth + gap) * index
        val left: Float
        val right: Float
        if (isLtr) {
            left = startX + offset
            right = Ob.p_2.c(left + segmentWidth, progressEnd)
        } else {
            right = availableSpace - offset
            left = Ob.p_2.a(right - segmentWidth, progressEnd)
        }
        // Left to right, a segment is drawn while its start offset is at or before progressEnd: i
        // = 0..4 (offset up to 46.2) but not i = 5 (57.8). Right to left, it is drawn while its
        // right edge is beyond progressEnd, which again gives i = 0..4.
        if (isLtr && offset <= progressEnd || !isLtr && right > progressEnd) {
            // Every segment is drawn from y 0 with the given height, and both corner radii are
            // cornerRadius.
            s0.g_2.w0(
                this, color, V3.c_2.m(left, 0.0F), V3.m_2.f(right - left, height),
                P3.A_2.a(cornerRadius, cornerRadius), null, 0.0F, 240
            )
        }
    }
}

