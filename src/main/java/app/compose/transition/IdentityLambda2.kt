/*
 * Returns its argument unchanged; the companion holds one shared arity-1 instance.
 */
package app.compose.transition

import kotlin.jvm.internal.Lambda

class IdentityLambda2(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = p1

    companion object {
        @JvmField
        val instance: IdentityLambda2 = IdentityLambda2(1)
    }
}
