/*
 * Singleton no-argument function whose invoke has no effect.
 */
package onboarding7

object NoOpUnitLambda : () -> Unit {
    override fun invoke() {}
}
