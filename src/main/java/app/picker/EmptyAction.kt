/*
 * A no-argument action that does nothing, usable wherever a callback is required.
 */
package app.picker

object EmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
