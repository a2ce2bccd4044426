package app.user

import highlight.HighlightPreview

/** The day's highlight cards, as HighlightsStateProvider selects them. */
data class HighlightsState(val items: List<HighlightPreview>)
