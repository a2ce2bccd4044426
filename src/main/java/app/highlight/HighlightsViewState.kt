/*
 * Immutable state pairing highlight ids with an optional config; EMPTY has neither.
 */
package app.highlight

import app.highlights.HighlightsConfig

data class HighlightsViewState(
    val highlightsIds: List<String>,
    val config: HighlightsConfig?
) {
    companion object {
        val EMPTY = HighlightsViewState(emptyList(), null)
    }
}
