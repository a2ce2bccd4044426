/*
 * Two restartable layout functions follow one pattern. Each merges the caller's changed bits with
 * per-argument comparisons into dirty, then either calls P() or emits, and finally gives the scope
 * returned by t() a lambda holding the same arguments. Panel builds or reuses a measure policy
 * from its two spacing values, emits a node and hands content to jd.a_2.A. ActionSheet substitutes
 * defaulted parameters and passes content, wrapped by f0.d_2.b, to V3.c_2.h.
 */
package app.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

object PanelDefaults {
    val MinWidth: Float = 280f
    val MaxWidth: Float = 560f

    init {
        // The padding values are built here but not kept
        val contentPadding = 24f
        androidx.compose.foundation.layout.a_2.b(contentPadding)

        val bottomPadding = 16f
        androidx.compose.foundation.layout.a_2.e(0f, 0f, 0f, bottomPadding, 7)
        androidx.compose.foundation.layout.a_2.e(0f, 0f, 0f, bottomPadding, 7)

        androidx.compose.foundation.layout.a_2.e(0f, 0f, 0f, contentPadding, 7)
    }

    /**
     * Each argument owns three bits of dirty: mainAxisSpacing uses 0xe, crossAxisSpacing uses 0x70
     * and content uses 0x380. A slot the caller left at zero gets the higher value (4, 32, 256)
     * when d() or i() returns true and the lower value (2, 16, 128) otherwise, so changed 0 with
     * all three calls false gives 146.
     */
    fun Panel(mainAxisSpacing: Float, crossAxisSpacing: Float, content: Function2<X.o_2, Int, Unit>, composer: X.o_2, changed: Int) {
        val composerImpl = composer as X.s_2
        composerImpl.X(586821353)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.d(mainAxisSpacing)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.d(crossAxisSpacing)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.i(content)) 256 else 128)
        }
        // 0x93 keeps bit 0 and the low bit of each slot, so only 146 passes. Dirty 146 passes,
        // while 148, from a true d(mainAxisSpacing), masks to 144 and emits.
        if ((dirty and 0x93) == 146 && composerImpl.A()) {
            composerImpl.P()
        } else {
            // The measure policy is rebuilt only when a spacing value changed
            val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x70) == 32) 1 else 0)
            var remembered = composerImpl.K()
            // A K() result equal to X.n_2.a also forces a new policy, even when neither spacing
            // slot holds 4 or 32.
            if (invalid != 0 || remembered === X.n_2.a) {
                remembered = U.b_2(mainAxisSpacing, crossAxisSpacing, 0)
                composerImpl.f0(remembered)
            }
            val measurePolicy = remembered as F0.T_2
            val modifier = j0.o_2.b
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materializedModifier = j0.a_2.d(composerImpl, modifier)
            val updateRoot = H0.k_2.b
            // Moves content's slot down to bits 1-3, moves it back up and adds 6; the shift before
            // jd.a_2.A undoes this, so content receives only its own slot. For example, dirty 148
            // gives 134 here and 2 at that call.
            val nodeFlags = ((((dirty shr 6) and 0xe) shl 6) and 0x380) or 6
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
            V3.m_2.w(composerImpl, measurePolicy, H0.k_2.g)
            V3.m_2.w(composerImpl, localMap, H0.k_2.f)
            val updateBl = H0.k_2.j
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                com.amplifyframework.auth.cognito.actions.a_2.t(compositeKeyHash, composerImpl, compositeKeyHash, updateBl)
            }
            V3.m_2.w(composerImpl, materializedModifier, H0.k_2.d)
            jd.a_2.A((nodeFlags shr 6) and 0xe, content, composerImpl, true)
        }
        val scope = composerImpl.t()
        if (scope != null) {
            // Runs only when t() returns non-null. The lambda keeps the original changed, not
            // dirty, and ContentLambda3 sets bit 0 when it calls Panel again.
            scope.d = ContentLambda3(mainAxisSpacing, crossAxisSpacing, content, changed)
        }
    }

    fun ActionSheet(
        onDismissRequest: Function0<Unit>,
        modifier: j0.r_2,
        properties: e1.o_2,
        content: Function2<X.o_2, Int, Unit>,
        composer: X.o_2,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as X.s_2
        composerImpl.X(-1922902937)
        // Bits of `defaults` mark the parameters that take their default value
        var dirty: Int
        // A defaulted argument skips its comparison and takes a fixed slot value: 6 here, and
        // 0x30, 0x180 and 0xc00 for the other three.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (composerImpl.i(onDismissRequest)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val modifierDefault = defaults and 2
        var actualModifier: j0.r_2
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
            actualModifier = modifier
        } else if ((changed and 0x30) == 0) {
            actualModifier = modifier
            dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
        } else {
            actualModifier = modifier
        }
        val propertiesDefault = defaults and 4
        var actualProperties: e1.o_2
        if (propertiesDefault != 0) {
            dirty = dirty or 0x180
            actualProperties = properties
        } else if ((changed and 0x180) == 0) {
            actualProperties = properties
            dirty = dirty or (if (composerImpl.g(properties)) 256 else 128)
        } else {
            actualProperties = properties
        }
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.i(content)) 2048 else 1024)
        }
        // 0x493 keeps bit 0 and each slot's low bit. A defaulted slot such as 0x30 still passes
        // because 0x20 lies outside the mask, so changed 0 with defaults 2 and all comparisons
        // false masks to 1170.
        if ((dirty and 0x493) == 1170 && composerImpl.A()) {
            composerImpl.P()
        } else {
            // Defaults are substituted only on the emitting path, so after P() the actual
            // variables still hold the incoming modifier and properties.
            if (modifierDefault != 0) {
                actualModifier = j0.o_2.b
            }
            if (propertiesDefault != 0) {
                actualProperties = e1.o_2(7)
            }
            V3.c_2.h(
                onDismissRequest,
                actualProperties,
                f0.d_2.b(905289008, androidx.compose.foundation.layout.c_2(actualModifier, 6, content), composerImpl),
                composerImpl,
                ((dirty and 0xe) or 0x180) or ((dirty shr 3) and 0x70),
                0
            )
        }
        val scope = composerImpl.t()
        if (scope != null) {
            // The lambda receives actualModifier and actualProperties together with the original
            // changed and defaults.
            scope.d = x.q_2(onDismissRequest, actualModifier, actualProperties, content, changed, defaults, 2)
        }
    }
}
