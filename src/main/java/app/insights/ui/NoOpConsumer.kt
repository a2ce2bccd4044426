/*
 * Shared singleton callback that accepts an ExpandOrigin and ignores it.
 */
package app.insights.ui

import app.ui.ExpandOrigin

object NoOpConsumer : (ExpandOrigin) -> Unit {
    override fun invoke(it: ExpandOrigin) {}
}
