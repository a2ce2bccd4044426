package app.user

import app.cycle4.PreviewRepository
import highlight.Highlight

/**
 * Loads highlights with their associated medical experts.
 */
class HighlightsUseCase2 internal constructor(
    val highlightsRepository: PreviewRepository
): FlowProcessor<List<Highlight>, List<Highlight>>()
