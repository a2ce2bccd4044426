@file:JvmName("DecimalFieldKt")

package app.decimal

import B.K_2
import I0.B0_2
import U.J_2
import X.n0_2
import X.t1_2
import X.w1_2
import app.compose.transition.T_2

/**
 * 25 + 22 + 8 + 12 = 67.
 */
@JvmField
val DecimalFieldWidth: Float = 25f + 22 + 8 + 12

fun DecimalField(
    viewState: bh.a_2,
    preferredUnits: oe.h_2,
    onInputChange: Function1<Any?, Unit>,
    onTextInputPositionUpdate: Function1<Any?, Unit>,
    onTextInputFocusChanged: Function1<Any?, Unit>,
    onConfirmInput: Function0<Unit>,
    modifier: j0.r_2?,
    composer: X.o_2,
    changed: Int,
    default: Int
) {
    val composerImpl = composer as X.s_2
    composerImpl.X(1325140374)
    // Change flags per parameter, or the "static" flag when the parameter uses its default.
    var dirty: Int
    // Each parameter owns a 3-bit slot, shifted by 3 per parameter. In a slot, 4 means changed, 2
    // means unchanged and 6 means static. For example, preferredUnits uses 0x70, with 32 for
    // changed and 16 for unchanged.
    if ((default and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(viewState)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((default and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(preferredUnits)) 32 else 16)
    }
    if ((default and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(onInputChange)) 256 else 128)
    }
    if ((default and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.i(onTextInputPositionUpdate)) 2048 else 1024)
    }
    if ((default and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onTextInputFocusChanged)) 16384 else 8192)
    }
    if ((default and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onConfirmInput)) 131072 else 65536)
    }
    // Kept apart because the modifier default is only applied when the body runs, not when it is
    // skipped.
    val modifierDefault = default and 0x40
    var modifier1: j0.r_2?
    if (modifierDefault != 0) {
        dirty = dirty or 0x180000
        modifier1 = modifier
    } else if ((0x380000 and changed) == 0) {
        modifier1 = modifier
        dirty = dirty or (if (composerImpl.g(modifier)) 1048576 else 524288)
    } else {
        modifier1 = modifier
    }
    // 599186 is 0x92492, which is value 2 (unchanged) in every slot. The body is skipped only when
    // bit 0 is clear, no slot reports a change, and the composer allows skipping.
    if ((dirty and 0x2db6db) == 599186 && composerImpl.A()) {
        composerImpl.P()
    } else {
        if (modifierDefault != 0) {
            // Applied here rather than above, so the skip path keeps the modifier exactly as
            // passed.
            modifier1 = j0.o_2.b
        }
        val focusManager = composerImpl.l(B0_2.g) as o0.j_2
        val density = composerImpl.l(B0_2.f) as b1.b_2
        val windowInsets = K_2.c(composerImpl)
        composerImpl.V(-1245479631)
        // Remember pattern: K() reads the current slot, the empty sentinel means nothing is stored
        // yet, and f0 stores the new value.
        var positionCached = composerImpl.K()
        val empty = X.n_2.a
        val policy = w1_2.a
        if (positionCached === empty) {
            // The position starts at 0 until the positioned callback updates it.
            positionCached = P3.E_2.z(0, policy)
            composerImpl.f0(positionCached)
        }
        @Suppress("UNCHECKED_CAST")
        val positionState = positionCached as n0_2<Int>
        var requesterCached = T_2.j(composerImpl, false, -1245479576)
        if (requesterCached === empty) {
            requesterCached = G.d_2()
            composerImpl.f0(requesterCached)
        }
        val bringIntoViewRequester = requesterCached as G.b_2
        var focusedCached = T_2.j(composerImpl, false, -1245479519)
        if (focusedCached === empty) {
            // Starts unfocused.
            focusedCached = P3.E_2.z(false, policy)
            composerImpl.f0(focusedCached)
        }
        @Suppress("UNCHECKED_CAST")
        val focusedState = focusedCached as n0_2<Boolean>
        composerImpl.r(false)
        val theme = composerImpl.l(J_2.a) as U.G_2
        composerImpl.V(-1245479419)
        var themedCached = composerImpl.K()
        if (themedCached === empty) {
            // Built only when the slot is empty, so it is derived from the theme read in the first
            // composition.
            themedCached = P3.E_2.o(zg.b_2(theme, 27, focusedState))
            composerImpl.f0(themedCached)
        }
        val themedState = themedCached as t1_2<*>
        var focusCached = T_2.j(composerImpl, false, -1245479279)
        if (focusCached === empty) {
            focusCached = o0.s_2()
            composerImpl.f0(focusCached)
        }
        val focusRequester = focusCached as o0.s_2
        composerImpl.r(false)
        // Handed both to the field body and to the collector below, so both confirm through the
        // same action.
        val confirmAction = Ug.d_2(onConfirmInput, focusManager)
        val header = DecimalFieldSingletons.header
        val padding = 12f
        composerImpl.V(-1245478533)
        val sourceCached = composerImpl.K()
        val interactionSource =
            (if (sourceCached === empty) jd.a_2.d(composerImpl) else sourceCached) as A.n_2
        var clickCached = T_2.j(composerImpl, false, -1245478423)
        if (clickCached === empty) {
            clickCached = zg.b_2(focusRequester, 26, focusedState)
            composerImpl.f0(clickCached)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = clickCached as Function0<Unit>
        composerImpl.r(false)
        val clickableModifier = androidx.compose.foundation.relocation.a_2.a(
            androidx.compose.foundation.a_2.i(modifier1, interactionSource, null, false, null, onClick, 28),
            bringIntoViewRequester
        )
        composerImpl.V(-1245478187)
        var positionedCached = composerImpl.K()
        if (positionedCached === empty) {
            positionedCached = jd.a_2.y(positionState, 26, composerImpl)
        }
        @Suppress("UNCHECKED_CAST")
        val onPositioned = positionedCached as Function1<Any?, Unit>
        composerImpl.r(false)
        DecimalFieldFrame.Frame(
            header,
            padding,
            androidx.compose.ui.layout.a_2.k(clickableModifier, onPositioned),
            null,
            0L,
            f0.d_2.b(
                -572321332,
                DecimalFieldBody(
                    preferredUnits,
                    viewState,
                    focusRequester,
                    onInputChange,
                    onTextInputFocusChanged,
                    onTextInputPositionUpdate,
                    confirmAction,
                    themedState,
                    focusedState
                ),
                composerImpl
            ),
            composerImpl,
            196662,
            24
        )
        // Read on every composition and wrapped in state, so the effect and collector below see
        // the latest keyboard visibility.
        val imeVisible = K_2.c(composerImpl).c.d.value as Boolean
        val imeVisibleState = P3.E_2.B(imeVisible, composerImpl)
        val insetBottom = windowInsets.c.e().d
        // Brings the field into view while it is focused and the keyboard is shown.
        X.u_2.e(
            isFocused(focusedState) && imeVisibleState.value as Boolean,
            insetBottom,
            BringIntoViewEffect(
                insetBottom,
                density,
                bringIntoViewRequester,
                positionState,
                focusedState,
                imeVisibleState,
                null
            ),
            composerImpl
        )
        val key = Unit
        composerImpl.V(-1245475676)
        // The collector is rebuilt when the keyboard state object or the confirm action changes.
        val invalid = composerImpl.g(imeVisibleState) or composerImpl.g(confirmAction)
        var collectorCached = composerImpl.K()
        if (invalid || collectorCached === empty) {
            collectorCached = InputStateCollector(imeVisibleState, null, confirmAction)
            composerImpl.f0(collectorCached)
        }
        @Suppress("UNCHECKED_CAST")
        val collect = collectorCached as Function2<Any?, Any?, Any?>
        composerImpl.r(false)
        X.u_2.f(key, collect, composerImpl)
    }
    // Registers a restart that calls DecimalField again with the same arguments. It passes
    // modifier1, which holds the resolved default when the body ran.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = u.e_2(
            viewState,
            preferredUnits,
            onInputChange,
            onTextInputPositionUpdate,
            onTextInputFocusChanged,
            onConfirmInput,
            modifier1,
            changed,
            default
        )
    }
}

/**
 * The cast throws if the state holds anything other than a Boolean.
 */
fun isFocused(state: n0_2<*>): Boolean {
    return state.value as Boolean
}
