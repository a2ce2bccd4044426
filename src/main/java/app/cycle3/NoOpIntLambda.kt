/*
 * Supplies an Int callback that does nothing.
 */
package app.cycle3

/**
 * A single shared instance, so every caller gets the same object.
 */
object NoOpIntLambda : Function1<Int, Unit> {
    override fun invoke(it: Int) {}
}
