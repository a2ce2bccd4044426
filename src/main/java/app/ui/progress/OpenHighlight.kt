/*
 * Action that opens highlights described by a DataSource, such as StaticHighlight.
 */
package app.ui.progress

import app.highlight.DataSource

data class OpenHighlight(
    val source: DataSource,
) : DiscoverAction()
