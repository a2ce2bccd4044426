/*
 * A stateless function object that does nothing, usable wherever a () -> Unit callback is
 * expected.
 */
package app.insights

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
