/*
 * Finds a d.O_2 owner for the current composition, trying three sources in turn. It tries the
 * LocalOwner composition local first, then a lookup from the composition's View, then a walk up
 * the Context wrapper chain. The two W calls and the two r(false) calls run on every path,
 * whichever source gives the owner.
 */
package app.ui2

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

object OwnerLookup {
    /**
     * Its default comes from NULL_SUPPLIER_THREE, which returns null, so the fallbacks run unless
     * a value was provided.
     */
    val LocalOwner = X.T_2(X.w1_2.a, ConstantSupplier.NULL_SUPPLIER_THREE)

    fun findOwner(composer: X.o_2): d.O_2? {
        val composerImpl = composer as X.s_2
        composerImpl.W(-2068013981)
        var owner: d.O_2? =
            composerImpl.l(LocalOwner) as d.O_2?
        composerImpl.W(1680121597)
        if (owner == null) {
            val view =
                composerImpl.l(AndroidCompositionLocals_androidKt.f) as View
            owner = Qb.y_2.i(Qb.y_2.o(Qb.u_2.e(view, d.P_2.i), d.P_2.r)) as d.O_2?
        }
        composerImpl.r(false)
        if (owner == null) {
            val context =
                composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context?

            // Unwraps the context until it is a dispatcher owner
            var wrapped: Context? =
                context
            while (wrapped is ContextWrapper &&
                wrapped !is d.O_2) {
                wrapped =
                    wrapped.baseContext
            }
            // Leaving the loop on a context that is not a ContextWrapper gives null, even when
            // that context implements d.O_2. Example: wrapper to wrapper to an owner that is
            // itself a ContextWrapper returns that owner.
            if (wrapped !is ContextWrapper) {
                wrapped = null
            }
            owner = wrapped as d.O_2?
        }
        composerImpl.r(false)
        return owner
    }
}
