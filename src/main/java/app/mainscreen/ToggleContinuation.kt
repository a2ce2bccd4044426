/*
 * Shows the given data source on the pull-to-dismiss state, passing through the force flag fixed
 * at construction.
 */
package app.mainscreen

import app.highlight.DataSource
import app.highlight.PullToDismissState

internal class ToggleContinuation internal constructor(
    private val state: PullToDismissState,
    private val dataSource: DataSource,
    private val force: Boolean
) {
    suspend fun run() {
        state.show(dataSource, force)
    }
}
