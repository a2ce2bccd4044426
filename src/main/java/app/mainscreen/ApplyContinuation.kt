/*
 * Shows the given data source on the pull-to-dismiss state, always with false as the second
 * argument.
 */
package app.mainscreen

import app.highlight.DataSource
import app.highlight.PullToDismissState

internal class ApplyContinuation internal constructor(
    private val state: PullToDismissState,
    private val dataSource: DataSource
) {
    suspend fun run() {
        state.show(dataSource, false)
    }
}
