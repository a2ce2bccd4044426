/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package app.picker

object BooleanCallbackNoOp : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) = Unit
}
