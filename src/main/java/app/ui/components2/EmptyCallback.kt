/*
 * A single shared callback that does nothing when invoked and returns Unit.
 */
package app.ui.components2

object EmptyCallback : () -> Unit {
    override operator fun invoke() = Unit
}
