/*
 * A shared function object that takes no arguments, does nothing and returns Unit.
 */
package app.ui.components2

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
