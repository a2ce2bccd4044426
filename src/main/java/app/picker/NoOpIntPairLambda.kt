/*
 * Shared two-Int callback that does nothing, with arity 2.
 */
package app.picker

class NoOpIntPairLambda(arity: Int) : kotlin.jvm.internal.Lambda<Unit>(arity), Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {
    }

    companion object {
        @JvmField
        val INSTANCE: NoOpIntPairLambda = NoOpIntPairLambda(2)
    }
}
