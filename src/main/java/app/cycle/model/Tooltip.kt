/*
 * Pairs a popup layout spec with whether that tooltip was shown.
 */
package app.cycle.model

data class Tooltip(
    val type: PopupLayoutSpec,
    val shown: Boolean
)
