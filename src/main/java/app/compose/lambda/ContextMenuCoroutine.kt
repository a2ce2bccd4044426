/*
 * Suspending pointer handler that waits for the first non-empty event and consumes it. It passes
 * that event's position, wrapped in CoordinateUtils, to onSelected before the release arrives. It
 * then consumes the up event if waitForUp returns one.
 */
package app.compose.lambda

import app.calendar.draw.CoordinateUtils
import app.compose.text.awaitNonEmptyState
import app.gestures.waitForUp
import app.util2.AwaitEventScope
import app.util2.Phase

internal class ContextMenuCoroutine(
    private val onSelected: (CoordinateUtils) -> Unit
) : suspend (AwaitEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitEventScope) {
        val first = scope.awaitNonEmptyState()
        first.consume()
        onSelected(CoordinateUtils(first.position))

        val untilUp = scope.waitForUp(Phase.Main)
        untilUp?.consume()
    }
}
