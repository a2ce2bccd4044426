/*
 * A shared () -> Unit whose invoke does nothing at all.
 */
package app.cycle3

object NoOpCallback : () -> Unit {
    override fun invoke() { }
}
