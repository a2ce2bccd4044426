package app.user

import app.cycle4.PreviewRepository
import highlight.Highlight
import state.ThemeAttrs

/**
 * Loads highlights with their associated medical experts.
 */
class HighlightsUseCase2 internal constructor(
    val highlightsRepository: PreviewRepository
): ThemeAttrs<List<Highlight>, List<Highlight>>()
