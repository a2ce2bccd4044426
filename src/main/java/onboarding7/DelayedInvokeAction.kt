/*
 * Shared no-argument function whose invoke does nothing.
 */
package onboarding7

object DelayedInvokeAction : () -> Unit {
    override fun invoke() {}
}
