package app.insights.ui

import highlight.HighlightPreview

/** An insights card in the highlights row: the id of the insights content that it shows and opens. */
typealias InsightsCardSpec = Int

/** The insights card that a highlight preview stands for: a preview carries none, so it opens its highlight. */
val HighlightPreview.insightsCard: InsightsCardSpec? get() = null
