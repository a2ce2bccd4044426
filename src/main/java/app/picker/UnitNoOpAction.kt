/*
 * A no-argument callback that returns Unit and has no other effect.
 */
package app.picker

object UnitNoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
