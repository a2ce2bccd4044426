package app.calendar6

import app.user.HighlightsState

/** The step of the highlights' flow that takes the selected cards out of their [HighlightsState] (kind 2). */
class HighlightsTransform(private val kind: Int, private val continuation: Any?) : suspend (Any) -> Any {
    override suspend fun invoke(state: Any): Any = (state as HighlightsState).items
}
