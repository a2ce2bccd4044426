/*
 * A callable that does nothing, with two distinct shared instances.
 */
package app.flow3

class NoOpAction : () -> Unit{
    override fun invoke() = Unit

    companion object {
        val First = NoOpAction()
        val Second = NoOpAction()
    }
}
