/*
 * Emitted by onHighlightClick for unlocked highlights, wrapping the StaticHighlight source.
 */
package app.insights

import app.highlight.DataSource

data class OpenHighlight(
    val dataSource: DataSource,
) : HomeViewModel
