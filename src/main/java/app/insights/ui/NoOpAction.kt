/*
 * Shared singleton no-argument action whose invocation has no effect.
 */
package app.insights.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
